/*
 * Shows the subjects of one course. The list arrives as a serializable ArrayList in the
 * "courseSubjectList" extra and is given directly to CourseSubjectAdapter. The adapter also
 * receives the course id, course name, packages JSON string and paid flag from the same Intent.
 */
package com.telrira.tezexam.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CourseSubjectAdapter;

import java.util.ArrayList;

public class CourseSubjectActivity extends BaseActivity {
    public CourseSubjectActivity thisActivity;
    public RecyclerView recyclerView;
    public ArrayList subjectList;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up uses the normal back navigation of the base class.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // ========== Base Override Function ==========
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_subject);

        // ===== setup toolbar =====
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Subject");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ===== setup variable =====
        thisActivity = this;

        // ===== setup view =====
        recyclerView = findViewById(R.id.courseSubjectRecyclerViewId);

        // ===== setup function =====
        subjectList = (ArrayList)getIntent().getSerializableExtra("courseSubjectList");

        // ===== setup adapter =====
        CourseSubjectAdapter subjectAdapter = new CourseSubjectAdapter(thisActivity,getIntent().getStringExtra("course_id"),
                getIntent().getStringExtra("course_name"),getIntent().getStringExtra("course_packages"),getIntent().getStringExtra("is_paid"));
        // The cast list is assigned as it is. If the extra is missing, the cast yields null and
        // the adapter receives null.
        subjectAdapter.courseSubjectList = subjectList;
        recyclerView.setAdapter(subjectAdapter);
    }
}
