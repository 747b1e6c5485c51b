/*
 * Splash screen that decides where the app starts. onCreate goes full screen, creates the Play
 * app-update manager and records the installed version code. onStart plays a scaling logo
 * animation and posts ActivityIndexHolder with code 21 to run after five seconds; onStop cancels
 * it. requestNotificationPermission asks for notification permission where needed and then calls
 * checkForAppUpdate, which routes Play update info to AppUpdateListener (code 0 on success, 1 on
 * failure); onResume queries again with code 2. checkUserVersion reports the version to the
 * server, and navigateNextScreen chooses the home, profile-completion or login screen from the
 * stored session.
 */
package com.telrira.tezexam.activity;

import app.listeners.AppUpdateListener;
import app.listeners.ReferrerResultListener;
import app.tasks.ActivityIndexHolder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.common.base.B_2;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public class StartingActivity extends BaseActivity {
    /**
     * Passed to requestPermissions with request code 100, which onRequestPermissionsResult
     * matches.
     */
    public static final String[] notificationPermissions = {Manifest.permission.POST_NOTIFICATIONS};
    public StartingActivity activityContext;
    public RelativeLayout rootLayout;
    /**
     * Stays 0 if the package lookup in onCreate fails.
     */
    public int appVersionCode;
    public SessionManager sessionManager;
    public DisplayMessage displayMessage;
    public AppCompatImageView splashImage;
    public InstallReferrerClient referrerClient;
    public AppUpdateManager appUpdateManager;
    /**
     * A single handler is kept so onStop can remove the delayed splash task posted in onStart.
     */
    private final Handler waitHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before the layout is inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_starting);
        activityContext = this;
        appUpdateManager = AppUpdateManagerFactory.create(this);
        CustomProgressDialog.getProgressDialog(activityContext);
        sessionManager = new SessionManager(activityContext);
        displayMessage = new DisplayMessage();
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        splashImage = (AppCompatImageView) findViewById(R.id.splash_image);

        try {
            // The installed version code is later sent as a string by checkUserVersion.
            appVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static void checkUserVersion(StartingActivity activityInst) {
        HashMap<String, String> userVersionDetails = new HashMap<String, String>();
        // String concatenation turns the int into text, so version 42 is sent as "42".
        userVersionDetails.put("app_version", "" + activityInst.appVersionCode);
        new VolleyApi(activityInst.activityContext, Constant.CHECK_USER, userVersionDetails, new ReferrerResultListener(activityInst)).getResponse();
    }

    public final void requestNotificationPermission() {
        // Runtime notification permission exists only on Android 13 (TIRAMISU) and above. Older
        // versions, and devices where it is already granted, go straight to the update check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        notificationPermissions, 100);
            } else {
                checkForAppUpdate();
            }
        } else {
            checkForAppUpdate();
        }
    }

    public final void checkForAppUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new AppUpdateListener(this, 0));
        appUpdateInfoTask.addOnFailureListener(new AppUpdateListener(this, 1));
        appUpdateInfoTask.addOnCompleteListener(new B_2(7));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, with listener code 2.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(new AppUpdateListener(this, 2));
    }

    public final void navigateNextScreen() {
        // A logged-in user with a non-empty mobile goes to HomeActivity with "from"="splash". A
        // logged-in user with an empty mobile goes to CompleteProfileActivity, and anyone else
        // goes to SocialLoginActivity.
        if (sessionManager.isLoggedIn()) {
            HashMap<String, String> userDetails = sessionManager.getUserDetails();
            if (!userDetails.get("mobile").equals("")) {
                Intent homeScreenIntent = new Intent(activityContext, HomeActivity.class);
                homeScreenIntent.putExtra("from", "splash");
                // The splash screen finishes before the next screen starts, so back does not
                // return to it.
                finish();
                startActivity(homeScreenIntent);
            } else {
                Intent completeProfileIntent = new Intent(activityContext, CompleteProfileActivity.class);
                finish();
                startActivity(completeProfileIntent);
            }
        } else {
            Intent socialLoginIntent = new Intent(activityContext, SocialLoginActivity.class);
            finish();
            startActivity(socialLoginIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        splashImage.setVisibility(View.VISIBLE);
        // Scales from 0 to full size on both axes around the view's centre (0.5 relative to
        // itself) over 800 ms. The overshoot interpolator makes the logo grow slightly past full
        // size before settling.
        Animation anim = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                

                Animation.RELATIVE_TO_SELF, 0.5f,

                Animation.RELATIVE_TO_SELF, 0.5f
        );

        anim.setDuration(800);
        // set interpolator
        anim.setInterpolator(
                new OvershootInterpolator());

        splashImage.startAnimation(anim);

        splashImage.startAnimation(anim);
        // Runs ActivityIndexHolder with this activity and code 21 after 5000 ms. Because onStop
        // removes it, each return to the screen restarts the full five-second wait.
        waitHandler.postDelayed(new ActivityIndexHolder(this, 21), 5000);

    }

    @Override
    public void onStop() {
        super.onStop();
        // A null token removes every pending callback and message, so the delayed splash task
        // cannot fire after the screen is left.
        waitHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 covers the update flow. A cancelled update and a failed in-app update
        // each show a toast; other result codes do nothing.
        if (requestCode == 500) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(activityContext, "Update cancelled.", Toast.LENGTH_SHORT).show();
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Toast.makeText(activityContext, "Update Flow Failed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 100 leads to the update check only when at least one result came back and every
        // result is granted. A denial returns at once, and an empty result array skips the update
        // check.
        if (permsRequestCode == 100) {
            boolean fineLocationAccepted;
            if (grantResults.length >= 1) {
                for (int grantResult : grantResults) {
                    fineLocationAccepted = grantResult == PackageManager.PERMISSION_GRANTED;
                    if (!fineLocationAccepted)
                        return;
                }
                checkForAppUpdate();
            }
        } else {
            // Other request codes are left to the superclass.
            super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }

}
