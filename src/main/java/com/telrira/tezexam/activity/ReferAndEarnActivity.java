/*
 * Shows the refer-and-earn screen: builds a Play Store link whose referrer carries the signed-in
 * user's referral code, and asks Firebase Dynamic Links to shorten it. The short-link request runs
 * asynchronously, and its result goes to an ActivityCallback created with this activity and code
 * 25; onCreate itself never sets referralLink. The two share buttons get handlers built with this
 * activity.
 */
package com.telrira.tezexam.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActivityCallback;
import app.listeners.ClickHandler;
import app.listeners.ReferAndEarnShareClickListener;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.SessionManager;

public class ReferAndEarnActivity extends BaseActivity {


    public SessionManager sessionManager;
    public AppCompatTextView referralLabel;
    public ReferAndEarnActivity activity;
    public String referralLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Refer & Earn");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = ReferAndEarnActivity.this;
        sessionManager = new SessionManager(activity);
        referralLabel = findViewById(R.id.referral_link);
        // The referrer value is URL-encoded (%3D for =, %26 for &) so all utm pairs stay inside
        // one referrer parameter, while the unencoded &id= stays a separate parameter naming the
        // app. The referral code comes from the session's "referal" entry.
        String link = "https://play.google.com/store/apps/details?referrer=utm_source%3Dgoogle-play%26utm_medium" +
                "=organic%26utm_content%3Dinvitation%26utm_campaign%3D" + sessionManager.getUserDetails().get("referal") + "&id=com.telrira.tezexam";
        // The same long link serves as the deep link and as the Android fallback URL.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix("https://quizapp.example")
                // Open links with this app on Android
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.telrira.tezexam")
                                .setFallbackUrl(Uri.parse(link)).build())
                .buildShortDynamicLink()
                .addOnCompleteListener(new ActivityCallback(this, 25));
        // ClickHandler is a shared handler, selected here by code 9.
        findViewById(R.id.share_others).setOnClickListener(new ClickHandler(this, 9));
        findViewById(R.id.invite_friends).setOnClickListener(new ReferAndEarnShareClickListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
