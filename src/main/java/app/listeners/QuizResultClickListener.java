/*
 * Handles the quiz result screen's buttons, chosen by action code. Action 0 opens the solutions
 * with the question list, 1 shares a screenshot with a score message, and 2 opens the leaderboard.
 * Any other value clears every answer and restarts the quiz in the question screen chosen by the
 * "type" extra. The branches read the activity's intent extras and its fields questionList,
 * quizName, marksFraction, notes and totalTime, so these must be filled before the click.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telrira.tezexam.activity.QuizLeaderboardActivity;
import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.activity.QuizSolutionActivity;
import com.telrira.tezexam.model.QuizQuestionModel;

import java.io.File;

public final class QuizResultClickListener implements View.OnClickListener {

    public final int action;
    public final QuizResultActivity activity;

    public QuizResultClickListener(QuizResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent(activity, QuizSolutionActivity.class);
                intent.putExtra("questionList", activity.questionList);
                // The solution screen gets the same "type" the result screen was started with.
                intent.putExtra("type", activity.getIntent().getStringExtra("type"));
                activity.startActivity(intent);
                break;
            case 1:

                // The screenshot is taken at click time, so it shows the result exactly as it is
                // displayed.
                File f = activity.saveBitmap(activity.takeScreenshot());
                // null means the screenshot could not be written, so there is nothing to share.
                if (f == null) {
                    break;
                }
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("image/*");
                intentShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String shareMessage= "Hey, i am "+ (String) activity.sessionManager.getUserDetails().get("name")+" !\n";
                shareMessage +="I scored: "+activity.marksFraction+" marks and ranked: "+activity.notes+" in the "+activity.quizName+" Quiz.\n";
                shareMessage +="Can you beat my score?\nAttempt this test on the Brightpath Academy App:\n";
                shareMessage +=" https://play.google.com/store/apps/details?id="+activity.getPackageName();
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Brightpath Academy Result");
                intentShare.putExtra(Intent.EXTRA_TEXT, shareMessage);

                intentShare.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity.activity, "com.telrira.tezexam.android.fileprovider", f) : Uri.fromFile(f));
                try {
                    // With no app able to take the share, a toast is shown instead of an uncaught
                    // ActivityNotFoundException.
                    activity.startActivity(Intent.createChooser(intentShare, "Share Result"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity.activity, "No App Available", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                Intent intentLb = new Intent(activity, QuizLeaderboardActivity.class);
                // The quiz id and type come from the incoming intent, while the name comes from
                // the activity field.
                intentLb.putExtra("quiz_id", activity.getIntent().getStringExtra("quiz_id"));
                intentLb.putExtra("quiz_name", activity.quizName);
                intentLb.putExtra("type", activity.getIntent().getStringExtra("type"));
                activity.startActivity(intentLb);
                break;
            default:
                // Reset previous answers before retaking the quiz
                for (int i = 0; i < activity.questionList.size(); i++) {
                    // Each question's selection, radio choice, user answer and review mark are
                    // reset to the values shown, so the retake starts unanswered. These same list
                    // objects are then passed to the new screen.
                    QuizQuestionModel model = (QuizQuestionModel) activity.questionList.get(i);
                    model.setSelectedId(-1);
                    model.setUserSelectedAnswer(0);
                    model.setRadioSelected(-1);
                    model.setIsReviewmark(0);
                }
                Intent intentRetake;
                // A "type" of "0" opens QuizQuestionActivity and any other value opens
                // QuizQuestionNewActivity. The extra must be present, because equals is called on
                // it.
                if (activity.getIntent().getStringExtra("type").equals("0")) {
                    intentRetake = new Intent(activity.activity, QuizQuestionActivity.class);
                } else {
                    intentRetake = new Intent(activity.activity, QuizQuestionNewActivity.class);
                }

                intentRetake.putExtra("questions", activity.questionList);
                intentRetake.putExtra("category_name", activity.getIntent().getStringExtra("category_name"));
                intentRetake.putExtra("from", activity.getIntent().getStringExtra("from"));
                intentRetake.putExtra("type", activity.getIntent().getStringExtra("type"));
                intentRetake.putExtra("quiz_id", activity.getIntent().getStringExtra("quiz_id"));
                intentRetake.putExtra("quiz_name", activity.getIntent().getStringExtra("quiz_name"));
                // totalTime must hold an integer string, since parseInt throws
                // NumberFormatException otherwise. Unlike the other extras, it is passed as an
                // int.
                intentRetake.putExtra("quiz_time", Integer.parseInt(activity.totalTime));
                intentRetake.putExtra("negative_mark", activity.getIntent().getStringExtra("negative_mark"));
                intentRetake.putExtra("positive_mark", activity.getIntent().getStringExtra("positive_mark"));
                // Finishing the result screen before starting the retake keeps it off the back
                // stack.
                activity.finish();
                activity.startActivity(intentRetake);
                break;
        }
    }
}
