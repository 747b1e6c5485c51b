/*
 * Handles taps on the login screen, with the mode chosen at construction. Mode 0 checks the mobile
 * number and password and posts them to the sign-in endpoint. Mode 1 opens sign-up, and any other
 * mode opens the forgot-password screen. The sign-in reply goes to LoginResultListener, which
 * dismisses the progress dialog on each outcome.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.ForgotActivity;
import com.telrira.tezexam.activity.LoginActivity;
import com.telrira.tezexam.activity.SignupActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class LoginClickListener implements View.OnClickListener {

    private final int mode;
    private final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                activity.emailText = activity.emailInput.getText().toString();
                activity.passwordText = activity.passwordInput.getText().toString();

                // The email field holds a mobile number here. It must be exactly 10 characters and
                // match the activity's phonePattern; otherwise an error is set on the field and no
                // request is sent.
                if (!(activity.emailText.length() == 10) || !(activity.emailText.matches(activity.phonePattern))) {

                    activity.emailInput.setError("Enter Valid Mobile Number");
                    activity.emailInput.requestFocus();

                } else if (activity.passwordText.isEmpty()) {

                    activity.passwordInput.setError("Enter Password");
                    activity.passwordInput.requestFocus();

                } else {

                    HashMap<String, String> params = ApiParams.defaultParams(activity.progressDialog);
                    params.put("mobile_no", activity.emailText);
                    params.put("password", activity.passwordText);
                    // mobileNumber holds the token string that LoginResultListener.onComplete
                    // stores, and it is sent here as tokenid.
                    params.put("tokenid",activity.mobileNumber);
                    params.put("deviceid",activity.deviceId);
                    new VolleyApi(activity.activity, Constant.SIGNIN_URL, params, new LoginResultListener(activity)).getResponse();

                }

                break;
            case 1:
                Intent registerIntent = new Intent(activity.activity, SignupActivity.class);
                // Both navigation modes finish the login screen before starting the next one, so
                // it drops off the back stack.
                activity.finish();
                activity.startActivity(registerIntent);
                break;
            default:
                Intent forgotIntent = new Intent(activity.activity, ForgotActivity.class);
                activity.finish();
                activity.startActivity(forgotIntent);
        }

    }
}
