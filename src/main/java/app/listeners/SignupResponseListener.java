/*
 * Handles the sign-up reply and the task that delivers a token for SignupActivity. Success parses
 * the JSON result code. -1 and -2 report an existing account by mobile or email, and 1 saves the
 * returned user in sessionManager and moves to HomeActivity. Any other code shows a generic
 * message. Every reply path dismisses progressDialog. onComplete stores a successful task's result
 * as the activity's tokenId.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.SignupActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignupResponseListener implements VolleyResultListner, OnCompleteListener {

    public final SignupActivity activity;

    public SignupResponseListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        activity.displayMessage.displayTSnackBarLong(activity.rootLayout, message);
        activity.progressDialog.dismiss();
    }

    @Override
    public void Success(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // result is compared as text, so getString reads it and equals matches it against -1,
            // -2 and 1 as strings.
            if (jsonObject.getString("result").equals("-1")) {
                activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Already created account with mobile number");
                activity.progressDialog.dismiss();
            } else if (jsonObject.getString("result").equals("-2")) {
                activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Already created account with email id");
                activity.progressDialog.dismiss();
            } else if (jsonObject.getString("result").equals("1")) {
                JSONObject object = jsonObject.getJSONObject("data");
                String id = object.getString("id");
                String name = object.getString("name");
                String mobile_no = object.getString("mobile_no");
                String email = object.getString("email");
                String own_referal = object.getString("own_referal");
                // The saved details pair the reply's user fields with the activity's own deviceId,
                // not a value from the reply.
                activity.sessionManager.setUserDetails(id, name, mobile_no, email, own_referal, activity.deviceId);
                activity.progressDialog.dismiss();
                Intent i = new Intent(activity.activity, HomeActivity.class);
                // Finishing SignupActivity means going back from HomeActivity does not return to
                // the form.
                activity.finish();
                activity.startActivity(i);
            } else {
                activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Something went wrong.");
                activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Something went wrong.");
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onComplete(Task task) {
        // A failed task returns early and leaves tokenId unchanged; a successful one must yield a
        // String, or the cast throws.
        if (!task.isSuccessful()) {
            return;
        }
        String token = (String)task.getResult();
        activity.tokenId = token;
    }

};
