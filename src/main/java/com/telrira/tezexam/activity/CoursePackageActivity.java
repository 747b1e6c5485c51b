/*
 * Shows the purchase packages of a course and a proceed button. The packages arrive as a JSON
 * array string in the "course_packages" Intent extra. onCreate turns each element into a
 * CoursePackageModel, gives the whole list to CoursePackageAdapter and attaches the adapter. The
 * proceed button goes to ClickHandler with code 2 and this activity. Its public selection fields
 * start empty, with is_select_package at "0".
 */
package com.telrira.tezexam.activity;

import app.listeners.ClickHandler;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CoursePackageAdapter;
import com.telrira.tezexam.model.CoursePackageModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackageActivity extends BaseActivity {
    public CoursePackageActivity thisActivity;
    public RecyclerView recyclerView;
    public DisplayMessage messageHelper;
    public ArrayList packageList;
    public RelativeLayout rootLayout;
    public CoursePackageAdapter packageAdapter;
    /**
     * Selection state. This class never writes these fields after construction, because the
     * parsing loop uses locals with the same names.
     */
    public String package_id = "", validity = "", sale_price = "", price = "", is_select_package = "0";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // ========== Base Override Function ==========
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package);

        // ===== setup toolbar =====
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Prime Package");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ===== setup variable =====
        thisActivity = this;
        CustomProgressDialog.getProgressDialog(this);
        messageHelper = new DisplayMessage();

        // ===== setup view =====
        rootLayout = findViewById(R.id.rootLayoutId);

        // ===== setup function =====
        packageList = new ArrayList<>();
        recyclerView = findViewById(R.id.coursePackageRecyclerViewId);

        // ===== setup adapter =====
        packageAdapter = new CoursePackageAdapter(thisActivity);

        // ===== load package list =====
        try {
            JSONArray packageArray = new JSONArray(getIntent().getStringExtra("course_packages"));
            // Loops over every element in order. An empty array gives an empty list, but the
            // adapter is still attached.
            for (int i = 0; i < packageArray.length(); i++) {
                JSONObject packageObject = packageArray.getJSONObject(i);

                // Each of the six keys is required. If one is missing, getString throws, the loop
                // stops and the catch only logs. In that case the adapter is never attached, even
                // when earlier elements parsed.
                String id = packageObject.getString("id");
                String title = packageObject.getString("title");
                // These locals shadow the fields validity, sale_price and price, so the fields
                // keep their initial values.
                String validity = packageObject.getString("validity");
                String sale_price = packageObject.getString("sale_price");
                String price = packageObject.getString("price");
                String description = packageObject.getString("description");

                CoursePackageModel packageModel = new CoursePackageModel(id, title, validity, sale_price, price, description);
                packageList.add(packageModel);
            }
            // The adapter gets its list and is attached only after the whole array parses, so a
            // partial parse shows nothing.
            packageAdapter.coursePackageList = packageList;
            recyclerView.setAdapter(packageAdapter);
        } catch (JSONException je) {
            je.printStackTrace();
        }

        // ===== setup listeners =====
        findViewById(R.id.proceedBtnId).setOnClickListener(new ClickHandler(thisActivity, 2));
    }
}
