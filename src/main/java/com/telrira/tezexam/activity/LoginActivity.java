/*
 * Builds the login screen: it binds the email and password fields, starts a Firebase Cloud
 * Messaging token request whose completion goes to a LoginResultListener, reads the device's
 * ANDROID_ID, and wires three views to LoginClickListener instances that differ only by an integer
 * code. The input, session and progress fields are public, and each listener is given this
 * activity, so those objects can reach the same state once onCreate has run.
 */
package com.telrira.tezexam.activity;

import app.listeners.LoginClickListener;
import app.listeners.LoginResultListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;

public class LoginActivity extends BaseActivity {

    public LoginActivity activity;
    public RelativeLayout rootLayout;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;

    public AppCompatEditText emailInput;
    public AppCompatEditText passwordInput;

    public SessionManager sessionManager;

    public String emailText, passwordText;
    public String mobileNumber = "";

    public String deviceId = "";

    public final String phonePattern = "^(\\+91[\\-\\s]?)?[0]?[6789]\\d{9}$";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        activity = LoginActivity.this;

        progressDialog = CustomProgressDialog.getProgressDialog(this);
        displayMessage = new DisplayMessage();
        sessionManager = new SessionManager(activity);

        rootLayout = findViewById(R.id.rootLayout);

        emailInput = findViewById(R.id.email_text);
        passwordInput = findViewById(R.id.password_text);

        // The token arrives asynchronously and the listener may run after onCreate returns;
        // nothing below waits for it.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new LoginResultListener(this));
        // ANDROID_ID is read synchronously and replaces the empty default before any click
        // listener is attached, so every click sees it.
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Codes: 0 for the login button, 1 for the sign-up button, 2 for the register text; one
        // listener class serves all three.
        findViewById(R.id.registerText).setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.signup_button).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this, 0));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
