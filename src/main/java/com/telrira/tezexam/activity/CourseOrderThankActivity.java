/*
 * Shows an order confirmation screen whose Up arrow, system back and close button all lead to the
 * home screen, finishing this screen first. onCreate sets the toolbar and the self-reference
 * before setupListeners, because both listeners receive that reference.
 */
package com.telrira.tezexam.activity;

import app.listeners.CourseOrderThankClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class CourseOrderThankActivity extends BaseActivity {
    /**
     * Self-reference handed to the listeners and used as the Intent context. It stays null until
     * onCreate assigns it.
     */
    public CourseOrderThankActivity thisActivity;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it also opens home instead of the previous screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // ========== Base Override Function ==========
    @Override
    public void onBackPressed() {
        Intent toHomeActivity = new Intent(thisActivity, HomeActivity.class);
        // finish runs before startActivity, so this screen is not left on the back stack under
        // home.
        finish();
        startActivity(toHomeActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_order_thank);

        // ===== setup toolbar =====
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ===== setup variable =====
        thisActivity = this;

        // ===== setup function =====
        setupListeners();
    }


    // ================== METHOD FUNCTION =======================
    private void setupListeners() {
        // The int tells CourseOrderThankClickListener what to do: 1 opens the orders list, 0 goes
        // home as back does.
        findViewById(R.id.btnDownloadPdfId).setOnClickListener(new CourseOrderThankClickListener(thisActivity,1));
        findViewById(R.id.btnCloseId).setOnClickListener(new CourseOrderThankClickListener(thisActivity,0));
    }


}
