/*
 * Hosts the main screen: a side drawer, a toolbar with a notification counter, and a bottom
 * navigation bar whose selections go to HomeNavigationListener. onCreate binds the views, starts
 * an interstitial ad load, fills the drawer header from SessionManager, asks CHECK_NOTIFICATIONS
 * for data and finally selects the home tab. Drawer items open other screens or a logout dialog.
 * onBackPressed steps back to the home tab before allowing a two-press exit. onRestart repeats the
 * header and notification refresh, and the public view fields let outside listeners and callbacks
 * reach them through this instance.
 */
package com.telrira.tezexam.activity;

import app.callbacks.ActivityCallback;
import app.listeners.DialogCancelListener;
import app.listeners.DialogClickListener;
import app.listeners.HomeClickListener;
import app.listeners.HomeInterstitialLoadCallback;
import app.listeners.HomeNavigationListener;
import app.tasks.ActivityIndexHolder;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;

    public RelativeLayout contentLayout;

    public Toolbar toolbar;

    public AppCompatImageView menuIcon, animatedIcon;

    public AppCompatTextView headerText, badgeText;

    public AppCompatTextView notifCountText;

    public FrameLayout fragmentContainer, promoLayout;

    public NavigationView navigationView;

    public BottomNavigationView bottomNavigation;

    public AppCompatTextView nameText, emailText;

    public SimpleDraweeView profileImage;

    public SessionManager sessionManager;

    public HomeActivity homeActivity;

    /**
     * Set to true only when the launching intent carries the extra "from" with the value "splash";
     * otherwise it stays false.
     */
    public boolean from_splash = false;

    /**
     * Becomes true after the first back press on the home tab; a second back press while it is
     * still true calls finishAffinity.
     */
    public boolean exitPending = false;

    /**
     * onBackPressed shows this ad only when it is non-null; no code in this class assigns it.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        homeActivity = this;

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // The load runs asynchronously, and the callback receives this activity so the result can
        // be handed back here.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", interstitialRequest, new HomeInterstitialLoadCallback(this));

        DisplayMessage displayMessage = new DisplayMessage();
        sessionManager = new SessionManager(homeActivity);
        ProgressDialog progressDialog = CustomProgressDialog.getProgressDialog(homeActivity);

        contentLayout = findViewById(R.id.rootLayout);

        drawerLayout = findViewById(R.id.drawerLayout);
        fragmentContainer = findViewById(R.id.frame_container_home);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        AppBarLayout appBar = findViewById(R.id.appBar);
        toolbar = findViewById(R.id.toolbar);
        headerText = findViewById(R.id.toolbarTitle);
        AppCompatTextView sloganText = findViewById(R.id.sloganText);
        promoLayout = findViewById(R.id.promoLayout);
        animatedIcon = findViewById(R.id.animated_icon);
        badgeText = findViewById(R.id.badgeText);
        notifCountText = findViewById(R.id.notifCountText);
        menuIcon = findViewById(R.id.menuIcon);
        navigationView = findViewById(R.id.navigation);
        View headerView = navigationView.inflateHeaderView(R.layout.nav_header);
        profileImage = headerView.findViewById(R.id.nav_profile_image);
        nameText = headerView.findViewById(R.id.nav_name_text);
        emailText = headerView.findViewById(R.id.nav_email_text);
        // A zero corner radius combined with round-as-circle makes the profile photo draw as a
        // circle.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0f);
        roundingParams.setRoundAsCircle(true);
        profileImage.getHierarchy().setRoundingParams(roundingParams);

        // hasExtra is checked first because getStringExtra returns null for a missing key, and
        // calling equals on that null would throw.
        if (getIntent().hasExtra("from")) {
            if (getIntent().getStringExtra("from").equals("splash")) {
                from_splash = true;
            }
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        navigationView.setNavigationItemSelectedListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wing_flapping);
        animatedIcon.startAnimation(animation);

        menuIcon.setOnClickListener(new HomeClickListener(this, 0));
        findViewById(R.id.pdfBtn).setOnClickListener(new HomeClickListener(this, 1));
        promoLayout.setOnClickListener(new HomeClickListener(this, 3));
        findViewById(R.id.notifLayout).setOnClickListener(new HomeClickListener(this, 2));

        // Must run after sessionManager is created and the header views are found, because it
        // reads both.
        updateUserHeader();

        HashMap<String, String> params = new HashMap<>();
        String urlString = Constant.CHECK_NOTIFICATIONS;
        // Sends an empty parameter map to CHECK_NOTIFICATIONS; the reply goes to ActivityCallback
        // with index 18.
        VolleyApi api = new VolleyApi(homeActivity, urlString, params, new ActivityCallback(
                this, 18));
        api.getResponse();

        // The home item is selected last, so the bottom navigation listener attached above is
        // already in place to handle the first tab.
        setBottom(R.id.action_home_bottom);
    }

    /**
     * Reads name, email and photo from the session map on each call. A non-empty photo value is
     * treated as a path under BASE_URL, so "u/1.jpg" loads BASE_URL + "u/1.jpg"; an empty value
     * falls back to the ic_account drawable. The photo entry must not be null, or the equals call
     * throws.
     */
    public final void updateUserHeader() {
        nameText.setText(sessionManager.getUserDetails().get("name"));
        emailText.setText(sessionManager.getUserDetails().get("email"));
        if (!sessionManager.getUserDetails().get("photo").equals("")) {
            profileImage.setImageURI(Constant.BASE_URL + sessionManager.getUserDetails().get("photo"));
        } else {
            profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_account));
        }
    }

    /**
     * Takes the activity as an argument instead of using this. It parses notif_count from the
     * session and hides the counter when the count is 0; otherwise it shows the number, so "5"
     * displays 5. The stored value must be a decimal integer string, or parseInt throws.
     * Visibility is changed only when it differs from the current state, and nothing happens if
     * the counter view is null.
     */
    public static void updateNotifBadge(HomeActivity activity) {
        int notifCount = Integer.parseInt(activity.sessionManager.getUserDetails().get("notif_count"));
        if (activity.notifCountText != null) {
            if (notifCount == 0) {
                if (activity.notifCountText.getVisibility() != View.GONE) {
                    activity.notifCountText.setVisibility(View.GONE);
                }
            } else {
                activity.notifCountText.setText(String.valueOf(notifCount));
                if (activity.notifCountText.getVisibility() != View.VISIBLE) {
                    activity.notifCountText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns true without calling super, so the options menu is always shown as it stands.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_profile) {
            Intent intent = new Intent(homeActivity, ProfileActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_mypurchases) {
            Intent intent = new Intent(homeActivity, MyPurchaseActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_downloads) {
            Intent intent = new Intent(homeActivity, MyDownloadsActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_mysaves) {
            Intent intent = new Intent(homeActivity, MyBookmarksActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_raise_ticket) {
            Intent intent = new Intent(homeActivity, FeedbackActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_rate_us) {
            // The market URI points at the store listing for this app's own package; if no
            // installed app can handle it, the ActivityNotFoundException is caught and a toast is
            // shown.
            String url = "market://details?id=" + getPackageName();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(homeActivity, "App is not found on play store.", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(homeActivity, CompanyInfoActivity.class);
            // CompanyInfoActivity receives a toolbar title and a type key; the about_us,
            // terms_condition and privacy_policy branches differ only in these two extras.
            intent.putExtra("title", "About Us");
            intent.putExtra("type", "about_us");
            startActivity(intent);

        } else if (id == R.id.nav_refer_earn) {
            Intent intent = new Intent(homeActivity, ReferAndEarnActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_terms) {
            Intent intent = new Intent(homeActivity, CompanyInfoActivity.class);
            intent.putExtra("title", "Terms & Conditions");
            intent.putExtra("type", "terms_condition");
            startActivity(intent);

        } else if (id == R.id.nav_privacy_policy) {
            Intent intent = new Intent(homeActivity, CompanyInfoActivity.class);
            intent.putExtra("title", "Privacy Policy");
            intent.putExtra("type", "privacy_policy");
            startActivity(intent);

        } else if (id == R.id.nav_logout) {
            // The dialog itself does no logout: Yes goes to DialogClickListener index 0 and Cancel
            // goes to DialogCancelListener index 0.
            AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
            builder.setTitle("LOGOUT")
                    .setMessage("Are you really want to logout")
                    .setPositiveButton("Yes", new DialogClickListener(this, 0))
                    .setNegativeButton("Cancel", new DialogCancelListener(0))
                    .show();

        } else if (id == R.id.nav_mock_test) {
            Intent intent = new Intent(homeActivity, HomeMockActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_free_notes) {
            Intent intent = new Intent(homeActivity, HomePostActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_help_support) {
            Intent intent = new Intent(homeActivity, HelpSupportActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_social) {
            Intent intent = new Intent(homeActivity, SocialConnectionActivity.class);
            startActivity(intent);
        }

        // Runs for every id, including ids that no branch matched.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (bottomNavigation.getSelectedItemId() != R.id.action_home_bottom) {
            if (bottomNavigation.getSelectedItemId() == R.id.nav_free_notes) {
                if (interstitialAd != null) {
                    // Returning here leaves the current tab selected; the switch to the home tab
                    // does not happen on this press.
                    interstitialAd.show(this);
                    return;
                }
            }
            setBottom(R.id.action_home_bottom);
        } else {
            if (exitPending) {
                finishAffinity();
            } else {
                exitPending = true;
                Toast.makeText(HomeActivity.this, "Press back again to exit.", Toast.LENGTH_SHORT).show();

                // new Handler() binds to the main thread's looper, so ActivityIndexHolder index 7
                // runs there 2000 ms after this press.
                new Handler().postDelayed(new ActivityIndexHolder(this, 7), 2000);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        updateUserHeader();

        HashMap<String, String> params = new HashMap<>();
        String urlString = Constant.CHECK_NOTIFICATIONS;
        VolleyApi api = new VolleyApi(homeActivity, urlString, params, new ActivityCallback(
                this, 18));
        api.getResponse();

    }

    /**
     * setSelectedItemId also fires the bottom navigation's selection listener, so calling this
     * both highlights the item and lets HomeNavigationListener react to it.
     */
    public void setBottom(int homeId) {
        bottomNavigation.setSelectedItemId(homeId);
    }
}
