/*
 * Handles the two buttons of the sign-up screen by action: 0 validates the form and sends the
 * sign-up request, and any other value leaves for LoginActivity. Validation copies each input into
 * the activity's text fields and checks them in a fixed order: name, mobile, email, password,
 * retype. It stops at the first failure, setting an error on that input and focusing it. A
 * VolleyApi call to SIGNUP_URL is made only when every check passes, and SignupResponseListener
 * handles the reply.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.LoginActivity;
import com.telrira.tezexam.activity.SignupActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class SignupClickListener implements View.OnClickListener {

    public final int action;
    public final SignupActivity activity;

    public SignupClickListener(SignupActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                // The fields are copied before any check, so they hold the latest input even when
                // validation fails.
                activity.nameText = activity.nameInput.getText().toString();
                activity.mobileText = activity.mobileInput.getText().toString();
                activity.emailText = activity.emailInput.getText().toString();
                activity.passwordText = activity.passwordInput.getText().toString();
                activity.retypeText = activity.retypeInput.getText().toString();
                // matches requires the whole string to fit namePattern, not just a part of it.
                if (!activity.nameText.isEmpty() && activity.nameText.matches(activity.namePattern)) {
                    // The length must be exactly 10 and the text must also fit mobilePattern; for
                    // example 12345 fails the length test and gets the mobile-number error.
                    if (activity.mobileText.length() == 10 && activity.mobileText.matches(activity.mobilePattern)) {
                        if (!activity.emailText.isEmpty() && activity.emailText.matches(activity.emailPattern)) {
                            if (!activity.passwordText.isEmpty()) {
                                if (!activity.retypeText.isEmpty()) {
                                    // equals is exact and case-sensitive, so Abc and abc count as
                                    // a mismatch.
                                    if (activity.passwordText.equals(activity.retypeText)) {
                                        HashMap<String, String> map = ApiParams.build(activity.progressDialog);
                                        map.put("name", activity.nameText);
                                        map.put("email", activity.emailText);
                                        map.put("mobile_no", activity.mobileText);
                                        map.put("password", activity.passwordText);
                                        // tokenId is filled by SignupResponseListener.onComplete
                                        // when its task succeeds; until then the field keeps its
                                        // earlier value.
                                        map.put("tokenid", activity.tokenId);
                                        map.put("deviceid", activity.deviceId);
                                        // The referral entry is read from the session's
                                        // user-details map under download_referal and cast to
                                        // String.
                                        map.put("use_referal", (String) activity.sessionManager.getUserDetails().get("download_referal"));
                                        new VolleyApi(activity.activity, Constant.SIGNUP_URL, map, new SignupResponseListener(activity)).getResponse();
                                    } else {
                                        activity.retypeInput.setError("Re-type password does not match to password");
                                        activity.retypeInput.requestFocus();
                                    }
                                } else {
                                    activity.retypeInput.setError("Retype Your Password");
                                    activity.retypeInput.requestFocus();
                                }
                            } else {
                                activity.passwordInput.setError("Enter Password");
                                activity.passwordInput.requestFocus();
                            }
                        } else {
                            activity.emailInput.setError("Enter Valid Email ID");
                            activity.emailInput.requestFocus();
                        }
                    } else {
                        activity.mobileInput.setError("Enter Valid Mobile Number");
                        activity.mobileInput.requestFocus();
                    }
                } else {
                    activity.nameInput.setError("Enter Your Name");
                    activity.nameInput.requestFocus();
                }
                break;
            default:
                Intent intent = new Intent(activity.activity, LoginActivity.class);
                // The sign-up screen is finished as LoginActivity starts, so it is not left on the
                // back stack.
                activity.finish();
                activity.startActivity(intent);
                break;
        }
    }
};
