/*
 * Shows an e-book category title and its HTML description, with a proceed button handled by
 * ClickHandler code 3. The description from the Intent is wrapped between a fixed HTML header and
 * footer and loaded into a WebView without a base URL.
 */
package com.telrira.tezexam.activity;

import app.listeners.ClickHandler;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class EbookDescriptionActivity extends BaseActivity {
    public EbookDescriptionActivity thisActivity;
    public AppCompatTextView titleText;
    public WebView descriptionView;
    /**
     * The styles scale images to the view width and use the montserrat font from app resources.
     * Body text is black, justified, 15px with 20px line height.
     */
    public final String htmlHeader = "<html><head><style type=\"text/css\">img{display: inline;" +
            "height: auto !important;width: 100%;max-width: 100%;}" +
            "@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}" +
            "body{font-family: montserrat; color: #000000; text-align: justify;" +
            " line-height:20px; font-size:15px;}</style></head><body>";

    /**
     * Closes the body and html tags opened by htmlHeader, so the two strings must stay paired.
     */
    public final String htmlFooter = "</body></html>";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // ========== Base Override Function ==========
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_description);

        // ===== setup toolbar =====
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Description");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ===== setup variable =====
        thisActivity = this;

        // ===== setup view =====
        RelativeLayout rootLayout = findViewById(R.id.rootLayoutId);
        titleText = findViewById(R.id.categoryTxtId);
        descriptionView = findViewById(R.id.descriptionWebViewId);

        // ===== setup functions =====
        descriptionView.getSettings().setJavaScriptEnabled(true);
        // Turns off long clicks on the description view.
        descriptionView.setLongClickable(false);

        // ===== setup data =====
        titleText.setText(getIntent().getStringExtra("category"));
        // If the "description" extra is missing, string concatenation puts the literal text "null"
        // inside the body.
        String data = htmlHeader + getIntent().getStringExtra("description") + htmlFooter;
        // The content is declared as HTML in utf-8, so non-ASCII description text decodes
        // correctly. Base and history URLs are null.
        descriptionView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        // ===== setup listeners =====
        findViewById(R.id.proceedBtnId).setOnClickListener(new ClickHandler(thisActivity, 3));
    }
}
