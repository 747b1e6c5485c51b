/*
 * Shows a "My Downloads" screen with an up arrow, a banner ad and two tappable entries. Each entry
 * gets a MyDownloadsClickListener built with this activity and its own index: 0 for the course PDF
 * entry and 1 for the free PDF entry, so the listener can tell them apart.
 */
package com.telrira.tezexam.activity;

import app.listeners.MyDownloadsClickListener;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class MyDownloadsActivity extends BaseActivity {
    /**
     * Set to this in onCreate and handed to both listeners; it is null until onCreate runs.
     */
    public MyDownloadsActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_downloads);

        setSupportActionBar(findViewById(R.id.toolBar));
        getSupportActionBar().setTitle("My Downloads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        // The ad view is found inside the bannerAdView container, so that container's layout must
        // hold a view with id adView.
        AdView adView = findViewById(R.id.bannerAdView).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        findViewById(R.id.myCoursePdf).setOnClickListener(new MyDownloadsClickListener(activity,0));
        findViewById(R.id.myFreePdf).setOnClickListener(new MyDownloadsClickListener(activity,1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow behaves like back, and the superclass still gets the event so its
        // return value is used.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
