/*
 * Shows the user's rank on the quiz result screen from the server's reply. Both action values run
 * the same code. A "result" of "1" stores "rank/total_user" in the activity's notes, displays it,
 * builds the pie chart and shows the scroll view. A "0" result or a parse failure shows a generic
 * error header. The progress dialog is dismissed after every reply, success or error.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuizRankResponseListener implements VolleyResultListner {

    /**
     * Picks a switch branch in both callbacks; the branches are identical, so any value gives the
     * same result.
     */
    public final int action;
    public final QuizResultActivity activity;

    public QuizRankResponseListener(QuizResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        switch (action) {
            case 0:
                // The network error message is shown as-is in the header text.
                activity.headerText.setText(message);
                activity.headerText.setVisibility(View.VISIBLE);
                activity.progressDialog.dismiss();
                break;
            default:
                activity.headerText.setText(message);
                activity.headerText.setVisibility(View.VISIBLE);
                activity.progressDialog.dismiss();
                break;
        }
    }

    @Override
    public void Success(String output) {
        switch (action) {
            case 0:
                try {
                    JSONObject object = new JSONObject(output);

                    if (object.getString("result").equals("1")) {
                        // Example: rank "4" and total_user "120" give "4/120". The share button on
                        // the result screen reads notes back when it builds its message.
                        activity.notes = object.getString("rank") + "/" + object.getString("total_user");
                        activity.totalText.setText(activity.notes);
                        QuizResultActivity.setupPieChart(activity);
                        // The result content is made visible only for a "1" result; other replies
                        // leave its visibility unchanged.
                        activity.scrollView.setVisibility(View.VISIBLE);
                    } else {
                        // A "0" result shows the message; any other non-"1" result shows none.
                        if (object.getString("result").equals("0")) {
                            activity.headerText.setText("Some error arrived");
                            activity.headerText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are logged and shown as a generic message; the progress dialog
                    // is still dismissed below.
                    e.printStackTrace();
                    activity.headerText.setText("Some error arrived");
                    activity.headerText.setVisibility(View.VISIBLE);
                }
                // This sits outside the try, so it runs after both a parsed reply and a parse
                // failure.
                activity.progressDialog.dismiss();
                break;
            default:
                // Same handling as action 0, step for step.
                try {
                    JSONObject object = new JSONObject(output);

                    if (object.getString("result").equals("1")) {
                        activity.notes = object.getString("rank") + "/" + object.getString("total_user");
                        activity.totalText.setText(activity.notes);
                        QuizResultActivity.setupPieChart(activity);
                        activity.scrollView.setVisibility(View.VISIBLE);
                    } else {
                        if (object.getString("result").equals("0")) {
                            activity.headerText.setText("Some error arrived");
                            activity.headerText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.headerText.setText("Some error arrived");
                    activity.headerText.setVisibility(View.VISIBLE);
                }
                activity.progressDialog.dismiss();
                break;
        }
    }
}
