/*
 * Shows one post built from intent extras: an image, a title and up to eight HTML description
 * blocks, each in its own WebView, with eight banner ads loaded beside them. Every WebView has
 * JavaScript turned on, long-click and haptic feedback turned off, and a LongClickBlocker with
 * index 0 to 7. Each description extra is wrapped in htmlHeader and htmlFooter before loading, and
 * an empty one hides its WebView. The extras "image", "title" and "description1" to "description8"
 * are all read, so the caller must supply each one.
 */
package com.telrira.tezexam.activity;

import app.listeners.LongClickBlocker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.WrapContentDraweeView;

public class PostDetailActivity extends BaseScreenActivity {
    public WrapContentDraweeView imageView;
    public AppCompatTextView titleView;
    public WebView descriptionView1, descriptionView2, descriptionView3, descriptionView4, descriptionView5, descriptionView6, descriptionView7, descriptionView8;
    public final String htmlHeader = "<html><head>" +
            "<style type=\"text/css\">" +
            "img{display: inline;height: auto !important;width: 100%;max-width: 100%;}" +
            "@font-face{font-family: montserrat;src: " +
            "url(\"file:///android_res/font/montserrat.ttf\")}" +
            "body{font-family: montserrat; color: #000000; text-align: justify; line-height:20px; font-size:15px;}" +
            "</style></head>" +
            "<body>";
    /**
     * Closes the body and html tags that htmlHeader opens, so each description must be wrapped by
     * both.
     */
    public final String htmlFooter = "</body></html>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);

        setSupportActionBar(findViewById(R.id.toolBar));
        getSupportActionBar().setTitle("Post Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One AdRequest is built and reused for all eight banners.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Banner ids run adView, adView1 up to adView7, so the first has no number suffix while
        // its variable is adView1.
        AdView adView1 = findViewById(R.id.adView);
        adView1.loadAd(adRequest);
        AdView adView2 = findViewById(R.id.adView1);
        adView2.loadAd(adRequest);
        AdView adView3 = findViewById(R.id.adView2);
        adView3.loadAd(adRequest);
        AdView adView4 = findViewById(R.id.adView3);
        adView4.loadAd(adRequest);
        AdView adView5 = findViewById(R.id.adView4);
        adView5.loadAd(adRequest);
        AdView adView6 = findViewById(R.id.adView5);
        adView6.loadAd(adRequest);
        AdView adView7 = findViewById(R.id.adView6);
        adView7.loadAd(adRequest);
        AdView adView8 = findViewById(R.id.adView7);
        adView8.loadAd(adRequest);

        imageView = findViewById(R.id.postImage);
        titleView = findViewById(R.id.postTitle);
        descriptionView1 = findViewById(R.id.postDescription1);
        descriptionView2 = findViewById(R.id.postDescription2);
        descriptionView3 = findViewById(R.id.postDescription3);
        descriptionView4 = findViewById(R.id.postDescription4);
        descriptionView5 = findViewById(R.id.postDescription5);
        descriptionView6 = findViewById(R.id.postDescription6);
        descriptionView7 = findViewById(R.id.postDescription7);
        descriptionView8 = findViewById(R.id.postDescription8);

        // For each description view: JavaScript is enabled, long-click and haptic feedback are
        // switched off, and a LongClickBlocker is set as the long-click listener. Its index
        // matches the view's position, 0 here.
        WebSettings descriptionSettings1 = descriptionView1.getSettings();
        descriptionSettings1.setJavaScriptEnabled(true);
        descriptionView1.setLongClickable(false);
        descriptionView1.setHapticFeedbackEnabled(false);
        descriptionView1.setOnLongClickListener(new LongClickBlocker(0));

        // Same setup as the first view, with LongClickBlocker index 1; the remaining views follow
        // with 2 to 7.
        WebSettings descriptionSettings2 = descriptionView2.getSettings();
        descriptionSettings2.setJavaScriptEnabled(true);
        descriptionView2.setLongClickable(false);
        descriptionView2.setHapticFeedbackEnabled(false);
        descriptionView2.setOnLongClickListener(new LongClickBlocker(1));

        WebSettings descriptionSettings3 = descriptionView3.getSettings();
        descriptionSettings3.setJavaScriptEnabled(true);
        descriptionView3.setLongClickable(false);
        descriptionView3.setHapticFeedbackEnabled(false);
        descriptionView3.setOnLongClickListener(new LongClickBlocker(2));

        WebSettings descriptionSettings4 = descriptionView4.getSettings();
        descriptionSettings4.setJavaScriptEnabled(true);
        descriptionView4.setLongClickable(false);
        descriptionView4.setHapticFeedbackEnabled(false);
        descriptionView4.setOnLongClickListener(new LongClickBlocker(3));

        WebSettings descriptionSettings5 = descriptionView5.getSettings();
        descriptionSettings5.setJavaScriptEnabled(true);
        descriptionView5.setLongClickable(false);
        descriptionView5.setHapticFeedbackEnabled(false);
        descriptionView5.setOnLongClickListener(new LongClickBlocker(4));

        WebSettings descriptionSettings6 = descriptionView6.getSettings();
        descriptionSettings6.setJavaScriptEnabled(true);
        descriptionView6.setLongClickable(false);
        descriptionView6.setHapticFeedbackEnabled(false);
        descriptionView6.setOnLongClickListener(new LongClickBlocker(5));

        WebSettings descriptionSettings7 = descriptionView7.getSettings();
        descriptionSettings7.setJavaScriptEnabled(true);
        descriptionView7.setLongClickable(false);
        descriptionView7.setHapticFeedbackEnabled(false);
        descriptionView7.setOnLongClickListener(new LongClickBlocker(6));

        WebSettings descriptionSettings8 = descriptionView8.getSettings();
        descriptionSettings8.setJavaScriptEnabled(true);
        descriptionView8.setLongClickable(false);
        descriptionView8.setHapticFeedbackEnabled(false);
        descriptionView8.setOnLongClickListener(new LongClickBlocker(7));

        // A value starting with "http", which includes "https", is used as given. Any other value
        // is treated as a path after Constant.BASE_URL, for example "img/a.jpg" becomes
        // Constant.BASE_URL + "img/a.jpg".
        if (getIntent().getStringExtra("image").startsWith("http")) {
            imageView.setImageURI(getIntent().getStringExtra("image"));
        } else {
            imageView.setImageURI(Constant.BASE_URL + getIntent().getStringExtra("image"));
        }

        titleView.setText(getIntent().getStringExtra("title"));

        // An empty description sets its WebView to GONE so it takes no layout space. Otherwise the
        // wrapped HTML is loaded as text/html in UTF-8 with null base and history URLs.
        if (!getIntent().getStringExtra("description1").equals("")) {
            String text = htmlHeader + getIntent().getStringExtra("description1") + htmlFooter;
            descriptionView1.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else {
            descriptionView1.setVisibility(View.GONE);
        }

        // Descriptions 2 to 8 follow the same hide-or-load rule, each using its own extra and
        // WebView.
        if (!getIntent().getStringExtra("description2").equals("")) {
            String text = htmlHeader + getIntent().getStringExtra("description2") + htmlFooter;
            descriptionView2.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else {
            descriptionView2.setVisibility(View.GONE);
        }

        if (!getIntent().getStringExtra("description3").equals("")) {
            String text = htmlHeader + getIntent().getStringExtra("description3") + htmlFooter;
            descriptionView3.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else {
            descriptionView3.setVisibility(View.GONE);
        }

        if (!getIntent().getStringExtra("description4").equals("")) {
            String text = htmlHeader + getIntent().getStringExtra("description4") + htmlFooter;
            descriptionView4.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else {
            descriptionView4.setVisibility(View.GONE);
        }

        if (!getIntent().getStringExtra("description5").equals("")) {
            String text = htmlHeader + getIntent().getStringExtra("description5") + htmlFooter;
            descriptionView5.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else {
            descriptionView5.setVisibility(View.GONE);
        }

        if (!getIntent().getStringExtra("description6").equals("")) {
            String text = htmlHeader + getIntent().getStringExtra("description6") + htmlFooter;
            descriptionView6.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else {
            descriptionView6.setVisibility(View.GONE);
        }

        if (!getIntent().getStringExtra("description7").equals("")) {
            String text = htmlHeader + getIntent().getStringExtra("description7") + htmlFooter;
            descriptionView7.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else {
            descriptionView7.setVisibility(View.GONE);
        }

        if (!getIntent().getStringExtra("description8").equals("")) {
            String text = htmlHeader + getIntent().getStringExtra("description8") + htmlFooter;
            descriptionView8.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else {
            descriptionView8.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, and the superclass still supplies the return value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
