/*
 * Applies the result of a quiz-list request to a QuizListActivity. On success, the "quiz" array is
 * parsed into QuizListModel entries in the activity's quizzes list. When there is at least one
 * entry, a new QuizListAdapter is built and shown; otherwise the message view reads "No Record
 * Found". Error callbacks and JSON parse failures both show the message text and, for parse
 * failures, hide the list. Every path then dismisses the progress dialog and posts an
 * ActivityIndexHolder task, built with the activity and 20, onto the refresh layout.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizListActivity;
import com.telrira.tezexam.adapter.QuizListAdapter;
import com.telrira.tezexam.model.QuizListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuizListResponseListener implements VolleyResultListner {

    public final QuizListActivity  activity;

    public QuizListResponseListener(QuizListActivity  activity) {

        this.activity = activity;
    }

    @Override
    public void Error(String errorMessage) {

        activity.messageView.setText(errorMessage);
        activity.messageView.setVisibility(View.VISIBLE);

        activity.progressDialog.dismiss();

        activity.refreshLayout.post(
                new app.tasks.ActivityIndexHolder(activity, 20)
                );
    }

    @Override
    public void Success(String response) {

        try {

            // Cleared before parsing, so a JSONException leaves a partial list, although the catch
            // hides the list view.
            activity.quizzes.clear();

            JSONObject jsonObject = new JSONObject(response);

            JSONArray jsonArray = jsonObject.getJSONArray("quiz");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // All nine keys are required. A missing one throws and sends control to the catch,
                // which shows the exception message.
                QuizListModel model = new QuizListModel(
                        object.getString("id"),
                        object.getString("title"),
                        object.getString("description"),
                        object.getString("image"),
                        object.getString("quiz_time"),
                        object.getString("negative_mark"),
                        object.getString("positive_mark"),
                        object.getString("status"),
                        object.getString("is_result")
                );
                activity.quizzes.add(model);
            }

            if (activity.quizzes.size() > 0)
            {
                // A new adapter is built on every success. isSubscribe comes from the top-level
                // response object, while c_id and category come from the intent that started the
                // activity. A missing "isSubscribe" throws here even though every quiz parsed.
                QuizListAdapter adapter = new QuizListAdapter(activity.activity,
                        jsonObject.getString("isSubscribe"),
                        activity.getIntent().getStringExtra("c_id"),
                        activity.getIntent().getStringExtra("category")
                );
                // The adapter is given the activity's own quizzes list object, not a copy.
                adapter.quizList = activity.quizzes;
                activity.quizListView.setAdapter(adapter);
                activity.messageView.setVisibility(View.GONE);
                activity.quizListView.setVisibility(View.VISIBLE);
            }
            else
            {
                // An empty "quiz" array reaches this branch, which shows the fixed text and hides
                // the list.
                activity.messageView.setText("No Record Found");
                activity.messageView.setVisibility(View.VISIBLE);
                activity.quizListView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.messageView.setText(e.getMessage());
            activity.messageView.setVisibility(View.VISIBLE);
            activity.quizListView.setVisibility(View.GONE);
        }

        // Dismissed after success, the empty case and a parse failure alike.
        activity.progressDialog.dismiss();

        activity.refreshLayout.post(
                new app.tasks.ActivityIndexHolder(activity, 20)
                );
    }
}
