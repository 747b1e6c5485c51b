/*
 * Shows the forgot-password screen. onCreate inflates the layout and keeps the input and message
 * panels, the phone field and a progress dialog in public fields. It wires the send and
 * back-to-login buttons to ForgotClickListener, telling them apart by index 0 and 1.
 * forgotActivity points to this instance, so code outside the class can reach every one of those
 * fields.
 */
package com.telrira.tezexam.activity;

import app.listeners.ForgotClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;

public class ForgotActivity extends BaseActivity {

    public ForgotActivity forgotActivity;

    public ProgressDialog progressDialog;

    public RelativeLayout rootLayout;

    public LinearLayout inputLayout, messageLayout;

    public AppCompatEditText phoneInput;

    /**
     * Accepts an optional +91 prefix followed by an optional dash or space, then an optional
     * leading 0, then a digit from 6 to 9 and nine more digits; "+91 9876543210" and "09876543210"
     * match, while "5876543210" does not.
     */
    public final String phonePattern = "^(\\+91[\\-\\s]?)?[0]?[6789]\\d{9}$";

    public DisplayMessage displayMessage;

    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        forgotActivity = this;
        progressDialog = CustomProgressDialog.getProgressDialog(this);
        displayMessage = new DisplayMessage();
        rootLayout = findViewById(R.id.rootLayout);
        inputLayout = findViewById(R.id.inputLayout);
        messageLayout = findViewById(R.id.messageLayout);
        phoneInput = findViewById(R.id.phoneInput);
        findViewById(R.id.sendBtn).setOnClickListener(new ForgotClickListener(this, 0));
        findViewById(R.id.backToLoginBtn).setOnClickListener(new ForgotClickListener(this, 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // close this activity
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
