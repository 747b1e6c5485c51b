/*
 * Handles the buttons of the social login screen by the option given at construction. Option 0
 * starts Google sign-in and asks for the email. Option 1 opens the auth screen in signup mode, and
 * any other value opens it in login mode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telrira.tezexam.activity.SocialLoginActivity;

// SocialLoginActivity
public final class SocialLoginClickListener implements View.OnClickListener {
    private final int option;
    private final SocialLoginActivity activity;

    public SocialLoginClickListener(SocialLoginActivity activity, int view) {
        this.option = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 0: {
                int my_request_id = SocialLoginActivity.defaultCode;
                // A new client is built on each tap; the options request the account's email in
                // addition to the default sign-in data.
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .build());
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // The result comes back to the activity's onActivityResult with request code 9001,
                // which must match the activity's result handling.
                activity.startActivityForResult(signInIntent, 9001);
                break;
            }
            case 1: {
                SocialLoginActivity.openAuthScreen(activity, "signup");
                break;

            }
            default: {
                SocialLoginActivity.openAuthScreen(activity, "login");
                break;

            }
        }
    }
}
