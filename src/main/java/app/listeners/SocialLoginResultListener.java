/*
 * Serves the social login screen in two roles. As a task completion listener, it stores the string
 * result of a successful task as the activity's token. As a network result listener, it turns the
 * login reply's result code into a message. For "1" it instead saves the user to the session and
 * opens either profile completion or home. Every reply path dismisses the progress dialog.
 */
package app.listeners;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrira.tezexam.activity.CompleteProfileActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.SocialLoginActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialLoginResultListener  implements OnCompleteListener, VolleyResultListner {
    private final SocialLoginActivity activity;

    public SocialLoginResultListener (SocialLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String response) {
        activity.displayMessage.displayTSnackBarLong(activity.rootLayout, response);
        activity.progressDialog.dismiss();
    }

    @Override
    public void Success(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            // Codes are compared as strings. "-1" and "-3" get their own messages and "1" is
            // success. Anything else, or a missing field that throws JSONException, gets the
            // generic message.
            if (jsonObject.getString("result").equals("-1")) {
                activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Wrong mobile no. or password.");
                activity.progressDialog.dismiss();
            } else if (jsonObject.getString("result").equals("-3")){
                activity.displayMessage.displayTSnackBarLong(activity.rootLayout, "Your account is blocked. Contact to our team.");
                activity.progressDialog.dismiss();
            }else if (jsonObject.getString("result").equals("1")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                String id = jsonObject1.getString("id");
                String name = jsonObject1.getString("name");
                String mobile = jsonObject1.getString("mobile_no");
                String email = jsonObject1.getString("email");
                String ownReferral = jsonObject1.getString("own_referal");

                // The user is saved to the session before the next screen starts.
                activity.sessionManager.setUserDetails(id, name, mobile, email, ownReferral, activity.deviceId);
                activity.progressDialog.dismiss();

                Intent intent;
                // An empty mobile number sends the user to complete their profile first. In both
                // branches finish() runs before startActivity, which keeps the login screen off
                // the back stack.
                if (mobile.equals("")) {
                    intent = new Intent(activity.activityContext, CompleteProfileActivity.class);
                    activity.finish();
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity.activityContext, HomeActivity.class);
                    activity.finish();
                    activity.startActivity(intent);
                }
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
    public void onComplete(@NonNull Task task) {
        // A failed task returns early and leaves any earlier tokenId in place.
        if (!task.isSuccessful()) return;

        // The unchecked cast expects the task to produce a String.
        String str = (String) task.getResult();
        activity.tokenId = str;
    }
}
