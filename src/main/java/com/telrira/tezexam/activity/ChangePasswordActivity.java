/*
 * Shows a change-password screen with an old-password input and a new-password input. onCreate
 * fills the public fields, then hands the button press to a ClickHandler built with this activity
 * and code 0, which can reach those fields through the activity reference. The two String fields
 * are not set in this class, so any code that reads them has to fill them first.
 */
package com.telrira.tezexam.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;

import app.listeners.ClickHandler;

public class ChangePasswordActivity extends BaseActivity {

    public ChangePasswordActivity activity;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public RelativeLayout rootLayout;
    public AppCompatEditText oldPasswordInput, newPasswordInput;

    public String oldPasswordText, newPasswordText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Your Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // activity is this same instance, kept as a public field so helpers holding the activity
        // can use it as a Context.
        activity = ChangePasswordActivity.this;
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        displayMessage = new DisplayMessage();
        new SessionManager(activity);

        rootLayout = findViewById(R.id.root_layout);
        oldPasswordInput = findViewById(R.id.old_password);
        newPasswordInput = findViewById(R.id.new_password);

        findViewById(R.id.change_password_btn).setOnClickListener(new ClickHandler(this, 0));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button, and the call still falls through to
        // the superclass, whose return value is used.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
