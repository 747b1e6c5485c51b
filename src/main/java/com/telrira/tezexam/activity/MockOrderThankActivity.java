/*
 * Confirmation screen after a mock order. Its two buttons go to MockOrderThankClickListener, mode
 * 1 for showOrdersButton and mode 0 for backButton, and back always leads to HomeActivity.
 */
package com.telrira.tezexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.listeners.MockOrderThankClickListener;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class MockOrderThankActivity extends BaseActivity {

    public MockOrderThankActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_order_thank);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = MockOrderThankActivity.this;

        findViewById(R.id.showOrdersButton).setOnClickListener(new MockOrderThankClickListener(this, 1));
        findViewById(R.id.backButton).setOnClickListener(new MockOrderThankClickListener(this, 0));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This override also covers the toolbar up button, which calls onBackPressed. It finishes this
     * screen and starts HomeActivity instead of returning to the previous activity, e.g. the
     * checkout.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(activity, HomeActivity.class);
        finish();
        startActivity(intent);
    }

}
