/*
 * Opens a bookmarks menu with a banner ad and six buttons. Each button is wired to
 * MyBookmarksClickListener with its own code: 0 test, 1 question, 2 pdf, 3 subjective, 4 video, 5
 * subject.
 */
package com.telrira.tezexam.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.listeners.MyBookmarksClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class MyBookmarksActivity extends BaseActivity {

    public MyBookmarksActivity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookmarks);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Bookmarks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = MyBookmarksActivity.this;

        // The AdView is found inside the included banner_ad layout and loads a default AdRequest
        // once, in onCreate.
        AdView adView = findViewById(R.id.banner_ad).findViewById(R.id.banner_AD);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The codes are not assigned in button order, but each of 0 through 5 is used exactly
        // once.
        findViewById(R.id.pdfButton).setOnClickListener(new MyBookmarksClickListener(this, 2));
        findViewById(R.id.testButton).setOnClickListener(new MyBookmarksClickListener(this, 0));
        findViewById(R.id.subjectiveButton).setOnClickListener(new MyBookmarksClickListener(this, 3));
        findViewById(R.id.videoButton).setOnClickListener(new MyBookmarksClickListener(this, 4));
        findViewById(R.id.questionButton).setOnClickListener(new MyBookmarksClickListener(this, 1));
        findViewById(R.id.subjectButton).setOnClickListener(new MyBookmarksClickListener(this, 5));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
