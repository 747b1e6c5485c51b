/*
 * Shows an information page whose toolbar title and content type come from the launching Intent's
 * "title" and "type" extras. onCreate loads two banners, one from Google Mobile Ads and one from
 * Unity Ads. It then posts the type to Constant.LOAD_DATA through VolleyApi, and the reply goes to
 * ActivityCallback with code 9, which gets this activity and so can reach the public webView
 * field. Nothing in this class writes to the WebView directly.
 */
package com.telrira.tezexam.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.HashMap;

import app.callbacks.ActivityCallback;
import app.listeners.ApiParams;
import app.listeners.BannerContainerListener2;

public class CompanyInfoActivity extends BaseActivity {

    public CompanyInfoActivity activity;
    public ProgressDialog progressDialog;
    public WebView webView;
    public RelativeLayout rootLayout;
    public String infoType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = CompanyInfoActivity.this;

        // The AdView sits inside the included bottomView layout, so the lookup goes through that
        // view first.
        AdView mAdView = findViewById(R.id.bottomView).findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The Unity banner placement id is read from the stored user details under the key
        // "unity_banner" and cast to String; the banner is 320 by 50.
        BannerView bottomBannerView = new BannerView(this, (String) new SessionManager(activity).getUserDetails().get("unity_banner"), new UnityBannerSize(320, 50));
        LinearLayout bannerLayout = findViewById(R.id.banner);
        // The listener is given the target LinearLayout, and load() is called only after the
        // listener is set, so no load event arrives before it.
        bottomBannerView.setListener(new BannerContainerListener2(bannerLayout));
        bottomBannerView.load();

        progressDialog = CustomProgressDialog.getProgressDialog(activity);

        activity = CompanyInfoActivity.this;

        rootLayout = findViewById(R.id.root_layout);
        webView = findViewById(R.id.hw_day);

        infoType = getIntent().getStringExtra("type");

        HashMap map = ApiParams.defaultParams(progressDialog);
        // The "type" extra tells the server which content to return; if the extra is absent,
        // getStringExtra gives null and null is put under that key.
        map.put("type", infoType);

        new VolleyApi(activity, Constant.LOAD_DATA, map, new ActivityCallback(this, 9)).getResponse();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
