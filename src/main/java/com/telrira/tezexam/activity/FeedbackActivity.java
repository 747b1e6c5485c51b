/*
 * Collects a name, mobile number, email and message, prefilled from the session for a logged-in
 * user, and hands the send button to ClickHandler with 4. The regular expressions kept in fields
 * describe valid name, email and mobile values.
 */
package com.telrira.tezexam.activity;

import app.listeners.ClickHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;

public class FeedbackActivity extends BaseActivity {

    public FeedbackActivity activity;
    public DisplayMessage messageDisplay;
    public ProgressDialog progressDialog;
    public SessionManager sessionManager;
    public RelativeLayout rootLayout;
    public AppCompatEditText nameInput, mobileInput, emailInput, messageInput;
    public String pendingName, pendingMobile, pendingEmail, pendingMessage, namePattern = "^[a-zA-Z ]+$", emailPattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+", mobilePattern = "^(\\+91[\\-\\s]?)?[0]?[6789]\\d{9}$";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Help & Feedback");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.banner).findViewById(R.id.bannerView);
        adView.loadAd(adRequest);
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        messageDisplay = new DisplayMessage();
        sessionManager = new SessionManager(activity);
        rootLayout = findViewById(R.id.rootLayout);

        nameInput = findViewById(R.id.nameInput);
        mobileInput = findViewById(R.id.mobileInput);
        emailInput = findViewById(R.id.emailInput);
        messageInput = findViewById(R.id.messageInput);

        // Prefill the contact fields for a logged-in user
        if (sessionManager.isLoggedIn()) {
            nameInput.setText(sessionManager.getUserDetails().get("name"));
            mobileInput.setText(sessionManager.getUserDetails().get("mobile"));
            emailInput.setText(sessionManager.getUserDetails().get("email"));
        }

        findViewById(R.id.sendFeedback).setOnClickListener(new ClickHandler(this, 4));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }


}
