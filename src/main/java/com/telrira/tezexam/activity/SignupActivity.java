package com.telrira.tezexam.activity;

import app.listeners.SignupClickListener;
import app.listeners.SignupResponseListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;

/**
 * Sign-up form: name, mobile number, e-mail, password and its retype. SignupClickListener 0
 * checks the fields and sends them, 1 goes to the login screen; SignupResponseListener saves the
 * new account's session and opens Home.
 */
public class SignupActivity extends BaseActivity {

    public SignupActivity activity;
    public RelativeLayout rootLayout;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public SessionManager sessionManager;

    public AppCompatEditText nameInput, mobileInput, emailInput, passwordInput, retypeInput;
    public String nameText, mobileText, emailText, passwordText, retypeText;

    /**
     * Set by SignupResponseListener once the messaging token arrives.
     */
    public String tokenId = "";
    public String deviceId = "";

    /**
     * Letters, spaces and dots only.
     */
    public final String namePattern = "^[A-Za-z .]+$";
    /**
     * Ten digits starting with 6-9; the listener also requires exactly ten characters.
     */
    public final String mobilePattern = "^[6789]\\d{9}$";
    public final String emailPattern = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        activity = SignupActivity.this;
        progressDialog = CustomProgressDialog.getProgressDialog(this);
        displayMessage = new DisplayMessage();
        sessionManager = new SessionManager(activity);

        rootLayout = findViewById(R.id.rootLayout);
        nameInput = findViewById(R.id.name_input);
        mobileInput = findViewById(R.id.mobile_input);
        emailInput = findViewById(R.id.email_input);
        passwordInput = findViewById(R.id.password_input);
        retypeInput = findViewById(R.id.retype_input);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SignupResponseListener(this));
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        findViewById(R.id.signup_button).setOnClickListener(new SignupClickListener(this, 0));
        findViewById(R.id.login_button).setOnClickListener(new SignupClickListener(this, 1));
    }
}
