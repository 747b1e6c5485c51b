/*
 * Shows a document in a WebView below a banner ad. The "url" extra is loaded as-is when it is a
 * Drive link, and otherwise goes inside the Google Docs viewer. Page events go to
 * MultiWebViewClient with 0, and the progress dialog is shown before loading starts.
 */
package com.telrira.tezexam.activity;

import app.listeners.MultiWebViewClient;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;

public class EbookWebActivity extends BaseScreenActivity {

    public EbookWebActivity activity;
    public WebView webView;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_web);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.ebook));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.banner).findViewById(R.id.bannerView);
        adView.loadAd(adRequest);

        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        webView = findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        // Shown before the load begins; nothing in this class dismisses it.
        progressDialog.show();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MultiWebViewClient(this, 0));
        // Drive links open directly, other documents go through the Google Docs viewer
        String url;
        // The "url" extra must be present, because getStringExtra returns null without it and
        // contains would then throw.
        if (getIntent().getStringExtra("url").contains("https://drive.google.com")) {
            url = getIntent().getStringExtra("url");
            webView.loadUrl(url);
        } else {
            url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(getIntent().getStringExtra("url"));
            webView.loadUrl(url);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
