/*
 * Serves two kinds of callback for the login screen. onComplete stores the string result of a Play
 * services task on the activity. Success and Error handle the sign-in reply. A "1" result saves
 * the user in the session and opens the home screen, and every other outcome shows a snackbar.
 * Each path through Success and Error dismisses the progress dialog.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.LoginActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResultListener implements OnCompleteListener, VolleyResultListner {

    private final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String error) {

        activity.displayMessage.displayTSnackBarLong(activity.rootLayout, error);
        activity.progressDialog.dismiss();

    }

    @Override
    public void Success(String result) {
        try {
            JSONObject obj = new JSONObject(result);

            // Result codes are compared as strings. Any code other than -1, -3, -2 and 1 gets the
            // generic message.
            if (obj.getString("result").equals("-1")) {

                activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Wrong mobile no. or password.");
                activity.progressDialog.dismiss();

            } else if (obj.getString("result").equals("-3")) {

                activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Your account is blocked. Contact to our team.");
                activity.progressDialog.dismiss();

            }else if (obj.getString("result").equals("-2")) {

                activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Your account is unverified. Contact to our team.");
                activity.progressDialog.dismiss();

            }else if (obj.getString("result").equals("1")) {

                // All five fields of "data" are required; a missing one throws JSONException and
                // ends in the generic error below.
                JSONObject userObj = obj.getJSONObject("data");

                String userId = userObj.getString("id");
                String userName = userObj.getString("name");
                String mobile_no = userObj.getString("mobile_no");
                String email = userObj.getString("email");
                String own_referal = userObj.getString("own_referal");

                // The device id saved with the user is the same one the click listener sent with
                // the sign-in request.
                activity.sessionManager.setUserDetails(userId, userName, mobile_no, email, own_referal,activity.deviceId);

                activity.progressDialog.dismiss();

                Intent intent = new Intent(activity.activity, HomeActivity.class);
                // Login is finished before home starts, so back does not return to it.
                activity.finish();
                activity.startActivity(intent);

            }else{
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

        // A failed task leaves the activity's stored value unchanged.
        if (!task.isSuccessful()) {
            return;
        }

        // The result is cast to String, and LoginClickListener later sends it as tokenid.
        String token = (String) task.getResult();
        activity.mobileNumber = token;
    }
}
