/*
 * Shows a "My Purchase" screen with an up arrow, a banner ad and three order entries, each wired
 * to an OrdersNavClickListener holding this activity and an index. The indices do not follow
 * layout order: onlineOrder gets 0, mobileOrder gets 1 and courseOrder gets 2. Keep each number
 * paired with its view if the views are rearranged.
 */
package com.telrira.tezexam.activity;

import app.listeners.OrdersNavClickListener;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class MyPurchaseActivity extends BaseActivity {
    public MyPurchaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);

        setSupportActionBar(findViewById(R.id.toolBar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Purchase");

        activity = this;

        // This banner is looked up by id adView1 inside bannerAdView, not adView, so that
        // container must hold adView1.
        AdView adView = findViewById(R.id.bannerAdView).findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        findViewById(R.id.onlineOrder).setOnClickListener(new OrdersNavClickListener(activity, 0));
        findViewById(R.id.courseOrder).setOnClickListener(new OrdersNavClickListener(activity, 2));
        findViewById(R.id.mobileOrder).setOnClickListener(new OrdersNavClickListener(activity, 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, and the superclass still decides the return value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
