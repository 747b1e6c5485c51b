package com.telrira.tezexam.activity;

import app.listeners.ClickHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;

/**
 * Asks a signed-in user without a mobile number for one. ClickHandler 1 checks and sends it; on
 * success ActivityCallback 10 stores it in the session and opens Home.
 */
public class CompleteProfileActivity extends BaseActivity {

    public CompleteProfileActivity activity;
    public RelativeLayout rootLayout;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public SessionManager sessionManager;

    public AppCompatEditText mobileInput;
    public String mobileNumber = "";

    /**
     * Same rule as the login screen: optional +91 and leading 0, then ten digits starting with
     * 6-9. ClickHandler also requires exactly ten characters.
     */
    public final String mobilePattern = "^(\\+91[\\-\\s]?)?[0]?[6789]\\d{9}$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile);

        activity = CompleteProfileActivity.this;
        progressDialog = CustomProgressDialog.getProgressDialog(this);
        displayMessage = new DisplayMessage();
        sessionManager = new SessionManager(activity);

        rootLayout = findViewById(R.id.rootLayout);
        mobileInput = findViewById(R.id.mobile_input);

        findViewById(R.id.submit_button).setOnClickListener(new ClickHandler(this, 1));
    }
}
