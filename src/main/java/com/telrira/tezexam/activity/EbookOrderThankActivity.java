/*
 * Confirmation screen with two buttons, wired to EbookOrderThankClickListener with 1 and 0. Both
 * Back and the toolbar Up arrow leave through onBackPressed, which finishes this screen and opens
 * HomeActivity instead of returning to the previous one.
 */
package com.telrira.tezexam.activity;

import app.listeners.EbookOrderThankClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class EbookOrderThankActivity extends BaseActivity {


    public com.telrira.tezexam.activity.EbookOrderThankActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_order_thank);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        findViewById(R.id.eBook).setOnClickListener(new EbookOrderThankClickListener(this, 1));

        findViewById(R.id.home).setOnClickListener(new EbookOrderThankClickListener(this, 0));

    }

    @Override
    public void onBackPressed() {

        // The intent carries no flags, so screens below this one stay on the back stack; only this
        // screen is finished.
        Intent intent = new Intent(activity, HomeActivity.class);
        finish();
        startActivity(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }
}
