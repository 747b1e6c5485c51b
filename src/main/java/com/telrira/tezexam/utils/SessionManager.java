package com.telrira.tezexam.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telrira.tezexam.activity.SocialLoginActivity;

import java.util.HashMap;

/**
 * The signed-in user, kept in SharedPreferences. getUserDetails returns every value as a String,
 * "" when never set, except notif_count which starts at "0" because it is parsed as an int.
 */
public class SessionManager {

    private static final String PREF_NAME = "tezexam_session";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_NAME = "name";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHOTO = "photo";
    private static final String KEY_REFERAL = "referal";
    private static final String KEY_DEVICE_ID = "deviceid";
    private static final String KEY_DOWNLOAD_REFERAL = "download_referal";
    private static final String KEY_NOTIF_COUNT = "notif_count";
    private static final String KEY_UNITY_BANNER = "unity_banner";

    private final Context context;
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        this.context = context;
        this.pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called after login, signup and Google sign-in with the reply's id, name, mobile_no, email
     * and own_referal. mobile is "" for a Google user who has not added a number yet.
     */
    public void setUserDetails(String id, String name, String mobile, String email, String ownReferal, String deviceId) {
        pref.edit()
                .putBoolean(KEY_IS_LOGGED_IN, true)
                .putString(KEY_USER_ID, id)
                .putString(KEY_NAME, name)
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_EMAIL, email)
                .putString(KEY_REFERAL, ownReferal)
                .putString(KEY_DEVICE_ID, deviceId)
                .apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, ""));
        user.put(KEY_NAME, pref.getString(KEY_NAME, ""));
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, ""));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, ""));
        user.put(KEY_PHOTO, pref.getString(KEY_PHOTO, ""));
        user.put(KEY_REFERAL, pref.getString(KEY_REFERAL, ""));
        user.put(KEY_DOWNLOAD_REFERAL, pref.getString(KEY_DOWNLOAD_REFERAL, ""));
        user.put(KEY_NOTIF_COUNT, pref.getString(KEY_NOTIF_COUNT, "0"));
        user.put(KEY_UNITY_BANNER, pref.getString(KEY_UNITY_BANNER, ""));
        return user;
    }

    /** Relative path of the profile photo, as the server returns it. */
    public void updateUserPhoto(String photo) {
        pref.edit().putString(KEY_PHOTO, photo).apply();
    }

    /** The number added on the complete-profile screen. */
    public void updateUseMobile(String mobile) {
        pref.edit().putString(KEY_MOBILE, mobile).apply();
    }

    /** Unread notification count from checkNotifications; "0" once the list has been opened. */
    public void updateReadNotif(String count) {
        pref.edit().putString(KEY_NOTIF_COUNT, count).apply();
    }

    /** Unity banner placement id from getAdUnit. */
    public void updateUnityBanner(String bannerId) {
        pref.edit().putString(KEY_UNITY_BANNER, bannerId).apply();
    }

    /** Referral code of the install (utm_campaign), sent as use_referal at sign-up. */
    public void updateDownloadReferal(String referal) {
        pref.edit().putString(KEY_DOWNLOAD_REFERAL, referal).apply();
    }

    /**
     * Clears the session and opens the sign-in screen as a new task, so no signed-in screen stays
     * behind it.
     */
    public void logoutUser() {
        pref.edit().clear().apply();
        Intent intent = new Intent(context, SocialLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
