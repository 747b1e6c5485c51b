/*
 * Shows the details of one course, passed in the Intent as a serialized CourseListModel under
 * "courseModel". onCreate fills in the image, the title, the PDF, video and mock-test counts, and
 * the HTML description. It uses getIs_paid to choose between showing a price row and an enroll
 * button. Both buttons are handed to CourseDetailClickListener, with codes 0 and 1, and that
 * listener gets this activity and so can reach courseModel.
 */
package com.telrira.tezexam.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.CourseListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.WrapContentDraweeView;

import app.listeners.CourseDetailClickListener;

public class CourseDetailActivity extends BaseActivity {

    public CourseDetailActivity activity;
    public ProgressDialog progressDialog;
    public RelativeLayout layout, priceLayout;

    public WrapContentDraweeView imageView;
    public AppCompatTextView titleText, pdfText, videoText, priceText, mockTestText;
    public WebView descriptionWebView;
    public AppCompatButton actionButton, enrollButton;
    public CourseListModel courseModel;

    /**
     * The description is wrapped in this head so that images and iframes shrink to the WebView
     * width and the body text uses the montserrat font from the app's font resources; htmlFooter
     * closes the tags this head opens.
     */
    public final String htmlHead = "<html><head><style type=\"text/css\">img{display: inline;height: auto !important;width: 100%;max-width: 100%;}iframe{display: inline;height: auto !important;width: 100%;max-width: 100%;}@font-face{font-family: montserrat;src: url(\"file:///android_res/font/montserrat.ttf\")}body{font-family: montserrat; color: #807F7F; text-align: justify; line-height:20px; font-size:15px;}</style></head><body>";
    public final String htmlFooter = "</body></html>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Prime Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = CourseDetailActivity.this;
        progressDialog = CustomProgressDialog.getProgressDialog(activity);

        layout = findViewById(R.id.root_layout);
        imageView = findViewById(R.id.course_image);
        titleText = findViewById(R.id.course_text);
        pdfText = findViewById(R.id.pdf_text);
        videoText = findViewById(R.id.video_text);
        mockTestText = findViewById(R.id.mock_test_text);
        descriptionWebView = findViewById(R.id.description);
        // JavaScript is turned on so scripts inside the description HTML can run. Long click is
        // off, which blocks the text-selection menu, and the transparent background lets the
        // layout show through.
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.setLongClickable(false);
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        priceText = findViewById(R.id.price);

        priceLayout = findViewById(R.id.price_layout);
        actionButton = findViewById(R.id.action_btn);
        enrollButton = findViewById(R.id.enroll_btn);

        courseModel = (CourseListModel) getIntent().getSerializableExtra("courseModel");
        // The literal string "null", not a null reference, hides the price row and shows the
        // enroll button; any other value is shown as the price text and hides enroll. The action
        // button is visible in both cases.
        if (courseModel.getIs_paid().equals("null")) {
            priceLayout.setVisibility(View.GONE);
            enrollButton.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            priceText.setText(courseModel.getIs_paid());
            enrollButton.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
        }
        // An image value starting with "http" is used as it is; anything else is treated as a path
        // and prefixed with Constant.BASE_URL, so "img/a.png" becomes BASE_URL + "img/a.png".
        if (courseModel.getImage().startsWith("http"))
            imageView.setImageURI(courseModel.getImage());
        else
            imageView.setImageURI(Constant.BASE_URL + courseModel.getImage());
        titleText.setText(courseModel.getTitle());
        // Each count gets a fixed suffix, so a total_pdf of "3" shows as "3 PDF".
        pdfText.setText(courseModel.getTotal_pdf() + " PDF");
        videoText.setText(courseModel.getTotal_video() + " Video");
        mockTestText.setText(courseModel.getTotal_mock() + " Mock Test");

        String html = htmlHead + courseModel.getDescription() + htmlFooter;

        // loadDataWithBaseURL is used rather than loadData so '#' and '%' in the description need
        // no escaping; with a null base, relative links in the HTML have no server to resolve
        // against.
        descriptionWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        actionButton.setOnClickListener(new CourseDetailClickListener(this, 0));

        enrollButton.setOnClickListener(new CourseDetailClickListener(this, 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
