/*
 * Shows a confirmation page after a purchase. Every exit leads to a fresh HomeActivity: the
 * toolbar arrow calls onBackPressed, and that method is replaced, so the system back gesture never
 * returns to the checkout screen.
 */
package com.telrira.tezexam.activity;

import app.listeners.ClickHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

/**
 * Confirmation after a pass is bought. Back, the toolbar's up arrow and the home button
 * (ClickHandler 12) all open a new HomeActivity instead of returning to the checkout.
 */
public class SubscriptionOrderThankActivity extends BaseActivity {

    public SubscriptionOrderThankActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_order_thank);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = SubscriptionOrderThankActivity.this;

        findViewById(R.id.backButton).setOnClickListener(new ClickHandler(this, 12));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses onBackPressed so it follows the same route to Home; the super call
        // still runs afterwards, and its result is what this method returns.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back navigation does not happen;
        // this screen finishes and Home is started in its place.
        Intent intent = new Intent(activity, HomeActivity.class);
        finish();
        startActivity(intent);
    }
}
