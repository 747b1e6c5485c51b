/*
 * Handles both buttons of the forgot-password screen, chosen by flag. Flag 0 reads the typed
 * mobile number into the activity's phone field, checks it, and sends it to the forgot endpoint.
 * The server reply goes to an ActivityCallback bound to the activity. Any other flag returns to
 * the login screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks.ActivityCallback;

import com.telrira.tezexam.activity.ForgotActivity;
import com.telrira.tezexam.activity.LoginActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class ForgotClickListener implements View.OnClickListener {

    public final ForgotActivity activity;
    public final int flag;


    public ForgotClickListener(ForgotActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (flag) {
            case 0: {
                activity.phone = activity.phoneInput.getText().toString();
                // The number must be exactly 10 characters and also match phonePattern. Otherwise
                // the error is shown on the field and no request is sent.
                if (activity.phone.length() == 10 && activity.phone.matches(activity.phonePattern)) {
                    // The request params start from ApiParams.create, given the activity's
                    // progress dialog, and the mobile number is added on top.
                    HashMap<String, String> listParams = ApiParams.create(activity.progressDialog);
                    listParams.put("mobile_no", activity.phone);
                    ActivityCallback callback = new ActivityCallback(activity, 17);
                    new VolleyApi(activity.forgotActivity, Constant.FORGOT_URL, listParams, callback).getResponse();
                } else {
                    activity.phoneInput.setError("Enter Valid Mobile Number");
                    activity.phoneInput.requestFocus();
                }
                break;
            }
            default: {
                Intent loginIntent = new Intent(activity.forgotActivity, LoginActivity.class);
                // The activity calls finish before startActivity, so the forgot screen is off the
                // back stack and pressing back from login will not return to it.
                activity.finish();
                activity.startActivity(loginIntent);
            }
        }
    }
}
