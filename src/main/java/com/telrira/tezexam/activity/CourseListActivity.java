/*
 * Lists the courses in one category. The toolbar title comes from the Intent's "category" extra,
 * and the category id comes from "c_id". That id is added to the default parameters and sent to
 * Constant.GET_COURSE_LIST through VolleyApi. The reply goes to CourseListResponseListener, which
 * gets this activity and so can reach courseList, adapter, recyclerView and emptyText; this method
 * neither fills the list nor sets the adapter on the RecyclerView.
 */
package com.telrira.tezexam.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CourseListAdapter;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ApiParams;
import app.listeners.CourseListResponseListener;

public class CourseListActivity extends BaseActivity {

    public CourseListActivity activity;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public RelativeLayout layout;
    public RecyclerView recyclerView;
    public ArrayList courseList;
    public CourseListAdapter adapter;
    public AppCompatTextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = CourseListActivity.this;
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        displayMessage = new DisplayMessage();

        layout = findViewById(R.id.root_layout);
        emptyText = findViewById(R.id.emptyText);
        recyclerView = findViewById(R.id.course_list_view);
        // The list is created empty before the request is issued.
        courseList = new ArrayList<>();
        // The adapter is built with the list_item_course layout id and is not yet set on the
        // RecyclerView.
        adapter = new CourseListAdapter(activity, R.layout.list_item_course);

        HashMap map = ApiParams.defaultParams(progressDialog);
        // If "c_id" is missing from the Intent, getStringExtra gives null and null is sent under
        // that key.
        map.put("c_id", getIntent().getStringExtra("c_id"));

        new VolleyApi(activity, Constant.GET_COURSE_LIST, map, new CourseListResponseListener(this)).getResponse();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
