/*
 * Handles the server reply for the quiz leaderboard. On success it fills the header views from the
 * user's own rank row, appends each leaderboard row as a QuizLeaderboardModel, and attaches a new
 * adapter. On error it shows the server message. Both paths dismiss the activity's progress
 * dialog. A parse failure shows a generic snackbar, and views filled before the failure keep their
 * values.
 */
package app.listeners;

import android.net.Uri;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizLeaderboardActivity;
import com.telrira.tezexam.adapter.QuizLeaderboardAdapter;
import com.telrira.tezexam.model.QuizLeaderboardModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuizLeaderboardResultListener implements VolleyResultListner {
    public final QuizLeaderboardActivity activity;

    public QuizLeaderboardResultListener(QuizLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Error(String str) {
        // Dismisses the progress dialog before showing the error text in a long snackbar on the
        // root layout.
        QuizLeaderboardActivity quizLeaderboardActivity = activity;
        quizLeaderboardActivity.progressDialog.dismiss();
        quizLeaderboardActivity.displayMessage.displaySnackBarLong(quizLeaderboardActivity.rootLayout, str);
    }

    @Override
    public final void Success(String str) {
        QuizLeaderboardActivity quizLeaderboardActivity = activity;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A reply without a user_rank object throws JSONException, which lands in the catch
            // block below.
            JSONObject jSONObject2 = jSONObject.getJSONObject("user_rank");
            quizLeaderboardActivity.rankView.setText(jSONObject2.getString("rank"));
            // The name shown here comes from the session's user details, not from the reply.
            quizLeaderboardActivity.topScoreView.setText((CharSequence) quizLeaderboardActivity.sessionManager.getUserDetails().get("name"));
            // An empty stored photo path uses the default drawable. Otherwise the path is appended
            // to BASE_URL, so "uploads/a.jpg" loads from BASE_URL followed by "uploads/a.jpg".
            if (!((String) quizLeaderboardActivity.sessionManager.getUserDetails().get("photo")).equals("")) {
                quizLeaderboardActivity.avatarView.setImageURI(Uri.parse(Constant.BASE_URL + ((String) quizLeaderboardActivity.sessionManager.getUserDetails().get("photo"))));
            } else {
                quizLeaderboardActivity.avatarView.setImageDrawable(quizLeaderboardActivity.getResources().getDrawable(R.drawable.default_post_img));
            }
            // Time taken is total minus remaining. For example, 600 total and 150 remaining gives
            // 450, which formatDuration renders. Non-numeric values throw NumberFormatException
            // and are caught below.
            int parseInt = Integer.parseInt(jSONObject2.getString("total_time")) - Integer.parseInt(jSONObject2.getString("remain_time"));
            quizLeaderboardActivity.timeView.setText(quizLeaderboardActivity.formatDuration(parseInt));
            // Negative marks are shown as "0", so "-1.5" displays "0". Zero or positive marks show
            // the server string unchanged.
            if (Double.parseDouble(jSONObject2.getString("gain_marks")) < 0.0d) {
                quizLeaderboardActivity.userScoreView.setText("0");
            } else {
                quizLeaderboardActivity.userScoreView.setText(jSONObject2.getString("gain_marks"));
            }
            JSONArray jSONArray = jSONObject.getJSONArray("quiz_leaderboard");
            // Rows are appended to the activity's existing list, which this method does not clear.
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                QuizLeaderboardModel quizLeaderboardModel = new QuizLeaderboardModel(jSONObject3.getString("name"), jSONObject3.getString("user_photo"), jSONObject3.getString("rank"), jSONObject3.getString("total_time"), jSONObject3.getString("remain_time"), jSONObject3.getString("gain_marks"));
                quizLeaderboardActivity.leaderboardEntries.add(quizLeaderboardModel);
            }
            QuizLeaderboardAdapter quizLeaderboardAdapter = new QuizLeaderboardAdapter(quizLeaderboardActivity.activity);
            // The adapter is given the activity's list object itself, so both refer to the same
            // entries.
            quizLeaderboardAdapter.leaderboardList = quizLeaderboardActivity.leaderboardEntries;
            quizLeaderboardActivity.leaderboardView.setAdapter(quizLeaderboardAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            quizLeaderboardActivity.displayMessage.displaySnackBarLong(quizLeaderboardActivity.rootLayout, "Could not load the leaderboard. Please try again.");
        }
        // Placed after the try/catch so the dialog closes whether parsing succeeds or fails.
        quizLeaderboardActivity.progressDialog.dismiss();
    }
}
