/*
 * Handles the rank response for the quiz result screen. When the response has result "1", it
 * builds the rank/total label, shows it, draws the pie chart and reveals the scroll view. Result
 * "0", a parse failure or a network error shows a message in the header text instead. The action
 * value selects one of two branches that run the same steps, and every path ends by dismissing the
 * progress dialog.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizResultSectionActivity;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final 
class QuizResultVolleyListener implements VolleyResultListner{
    public final int action;
    public final QuizResultSectionActivity activity;

    public QuizResultVolleyListener(QuizResultSectionActivity activity,int action) {
        this.action=action;
        this.activity=activity;

    }

    @Override
    public void Error(String errorMessage) {
        switch(action){
            case 0:  {
                activity.headerText.setText(errorMessage);
                activity.headerText.setVisibility(View.VISIBLE);
                activity.progressDialog.dismiss();
                break;
            }
            default:
                activity.headerText.setText(errorMessage);
                activity.headerText.setVisibility(View.VISIBLE);
                activity.progressDialog.dismiss();
                break;
        }
    }

    @Override
    public void Success(String result) {
        switch(action){
            case 0:
                JSONObject obj2;
                try {
                    obj2 = new JSONObject(result);
                    if (obj2.getString("result").equals("1")) {
                        // Rank "4" and total_user "120" give "4/120", the same text the share
                        // message in QuizResultSectionClickListener uses as the rank.
                        StringBuilder append = new StringBuilder().append(obj2.getString("rank")).append("/");
                        activity.scoreLabel = append.append(obj2.getString("total_user")).toString();
                        activity.summaryText.setText(activity.scoreLabel);
                        // The chart is drawn only on this branch, after scoreLabel has been set.
                        QuizResultSectionActivity.setupPieChart(activity);
                        activity.scrollView.setVisibility(View.VISIBLE);
                    } else if (obj2.getString("result").equals("0")) {
                        activity.headerText.setText("Some error arrived");
                        activity.headerText.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key is logged and shown as a generic message.
                    // Because the dismiss call sits after the try, the dialog closes anyway.
                    e.printStackTrace();
                    activity.headerText.setText("Some error arrived");
                    activity.headerText.setVisibility(View.VISIBLE);
                }
                activity.progressDialog.dismiss();
                break;
            default:
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("result").equals("1")) {
                        // This branch builds the same rank/total label as action 0, with plain
                        // concatenation.
                        activity.scoreLabel = obj.getString("rank") + "/" + obj.getString("total_user");
                        activity.summaryText.setText(activity.scoreLabel);
                        QuizResultSectionActivity.setupPieChart(activity);
                        activity.scrollView.setVisibility(View.VISIBLE);
                    } else if (obj.getString("result").equals("0")) {
                        activity.headerText.setText("Some error arrived");
                        activity.headerText.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    activity.headerText.setText("Some error arrived");
                    activity.headerText.setVisibility(View.VISIBLE);
                }
                activity.progressDialog.dismiss();
                break;
        }
    }
}
