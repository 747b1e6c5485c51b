/*
 * Handles the reply to a startup request on the starting screen. If the result is "1", a user who
 * is not logged in has the install referrer read, and a logged-in user moves to the next screen.
 * Any other result, or a reply that fails to parse, shows a toast and goes no further. A network
 * error shows a snackbar that stays until dismissed, and its RETRY action is handled by a click
 * handler created with this listener and code 10.
 */
package app.listeners;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.material.snackbar.Snackbar;
import com.telrira.tezexam.activity.StartingActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

// StartingActivity
public final class ReferrerResultListener  implements VolleyResultListner {
    public final StartingActivity activity;

    public ReferrerResultListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String response) {
        Snackbar.make(activity.rootLayout, response, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(activity.getResources().getColor(2131100507))
                .setAction("RETRY", new ClickHandler(this, 10)).show();
    }

    @Override
    public void Success(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("result").equals("1")) {
                if (!activity.sessionManager.isLoggedIn()) {
                    // The client is kept on the activity, and the connection result arrives in
                    // InstallReferrerListener.
                    activity.referrerClient = InstallReferrerClient.newBuilder(activity).build();
                    activity.referrerClient.startConnection(new InstallReferrerListener(activity));
                } else {
                    activity.navigateNextScreen();
                }
            } else {
                activity.displayMessage.displayToastLong(activity.activityContext, "Something went wrong.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.displayMessage.displayToastLong(activity.activityContext, "Something went wrong.");
        }
    }
}
