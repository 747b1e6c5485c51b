/*
 * Entry screen for signing in. onCreate starts an asynchronous Firebase messaging token request,
 * reads the device's ANDROID_ID and wires the sign-up, login and Google buttons to
 * SocialLoginClickListener with codes 1, 2 and 0. A Google sign-in result comes back to
 * onActivityResult under request code 9001. There the account's email and name are copied into
 * fields, the Google client is signed out, and registerSocialUser posts the user to the social
 * endpoint. openAuthScreen replaces this screen with the sign-up or login screen.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.SocialLoginClickListener;
import app.listeners.SocialLoginResultListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public class SocialLoginActivity extends BaseActivity {
    public SocialLoginActivity activityContext;
    public static final int defaultCode = 0;
    public RelativeLayout rootLayout;
    /**
     * These fields are read by registerSocialUser. tokenId and deviceId start empty, and userName
     * and email stay null until a Google account is read in onActivityResult.
     */
    public String tokenId = "", userName, email, deviceId = "";
    public DisplayMessage displayMessage;
    public ProgressDialog progressDialog;
    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);
        activityContext = this;
        progressDialog = CustomProgressDialog.getProgressDialog(this);
        displayMessage = new DisplayMessage();
        sessionManager = new SessionManager(activityContext);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        // The token arrives asynchronously; the listener receives the completed task.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SocialLoginResultListener(this));
        // The device identifier comes from Settings.Secure.ANDROID_ID and is sent as "deviceid" on
        // registration.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        /* Click Listeners */
        findViewById(R.id.signup_button).setOnClickListener(new SocialLoginClickListener(this, 1));
        findViewById(R.id.login_button).setOnClickListener(new SocialLoginClickListener(this, 2));
        findViewById(R.id.google_login).setOnClickListener(new SocialLoginClickListener(this, 0));
    }

    public final void registerSocialUser() {
        // Starts from the map that ApiParams.newParams builds around the progress dialog, then
        // adds name, email, token and device id.
        HashMap<String, String> registerDetails = ApiParams.newParams(progressDialog);
        registerDetails.put("name", userName);
        registerDetails.put("email", email);
        registerDetails.put("tokenid", tokenId);
        registerDetails.put("deviceid", deviceId);
        HashMap<String, String> referDetails = sessionManager.getUserDetails();
        // The referral code is read from the session's "download_referal" entry; if that key is
        // absent, null is stored under "use_referal".
        String referCode = referDetails.get("download_referal");
        registerDetails.put("use_referal", referCode);
        new VolleyApi(activityContext, Constant.SOCIAL_URL, registerDetails, new SocialLoginResultListener(this)).getResponse();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9001 is treated as a Google sign-in result; other codes only reach the
        // superclass.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, which leads to the toast
                // instead of registration.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                email = account.getEmail();
                userName = account.getDisplayName();
                // Only the email and display name are kept. The Google client is signed out before
                // the server registration is sent.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient((Context) activityContext, gso);
                googleSignInClient.signOut();
                registerSocialUser();
            } catch (ApiException e) {
                Toast.makeText(activityContext, "Google sign-in failed", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Static helper. "signup" opens SignupActivity, and any other value opens LoginActivity. The
     * screen finishes itself before starting the next, so back does not return to it.
     */
    public static void openAuthScreen(SocialLoginActivity activityContext, String screenType) {
        Intent authIntent;
        if (screenType.equals("signup")) {
            authIntent = new Intent(activityContext.activityContext, SignupActivity.class);
        } else {
            authIntent = new Intent(activityContext.activityContext, LoginActivity.class);
        }
        activityContext.finish();
        activityContext.startActivity(authIntent);
    }
}
