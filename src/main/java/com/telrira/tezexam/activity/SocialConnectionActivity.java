/*
 * Shows a "Connect with Us" screen with a toolbar, a banner ad and four social icons. Each icon
 * gets a SocialLinkClickListener built with this activity and an integer code, and the toolbar's
 * up arrow goes back.
 */
package com.telrira.tezexam.activity;

import app.listeners.SocialLinkClickListener;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class SocialConnectionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_connection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Connect with Us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //ad initialization
        AdView mAdView = findViewById(R.id.adLayout).findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        //widget listeners
        findViewById(R.id.facebook_icon).setOnClickListener(new SocialLinkClickListener(this, 3));
        findViewById(R.id.youtube_icon).setOnClickListener(new SocialLinkClickListener(this, 0));
        findViewById(R.id.instagram_icon).setOnClickListener(new SocialLinkClickListener(this, 1));
        findViewById(R.id.telegram_icon).setOnClickListener(new SocialLinkClickListener(this, 2));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow acts as back; the superclass still receives the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
