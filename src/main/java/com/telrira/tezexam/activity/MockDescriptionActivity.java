/*
 * Shows a category title and its HTML description, both taken from intent extras, in a text view
 * and a WebView, with a start button handled by ClickHandler code 6.
 */
package com.telrira.tezexam.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.listeners.ClickHandler;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

public class MockDescriptionActivity extends BaseActivity {

    public MockDescriptionActivity activity;

    public AppCompatTextView titleText;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_description);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Description");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = MockDescriptionActivity.this;

        RelativeLayout rootLayout = findViewById(R.id.rootLayout);

        titleText = findViewById(R.id.titleText);
        webView = findViewById(R.id.webView);
        // JavaScript is enabled for the loaded description, and long clicks on the WebView are
        // turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLongClickable(false);

        titleText.setText(getIntent().getStringExtra("category"));

        String htmlHeader = "<html><head><style type=\"text/css\">img{display: inline;height: auto !important;width: 100%;max-width: 100%;}@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}body{font-family: montserrat; color: #000000; text-align: justify; line-height:20px; font-size:15px;}</style></head><body>";
        String htmlFooter = "</body></html>";

        String description = getIntent().getStringExtra("description");

        // With a null base URL the page is treated as about:blank; a missing description extra is
        // concatenated as the text "null".
        webView.loadDataWithBaseURL(null,
                htmlHeader + description + htmlFooter,
                "text/html", "utf-8", null);

        findViewById(R.id.startButton).setOnClickListener(new ClickHandler(this, 6));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
