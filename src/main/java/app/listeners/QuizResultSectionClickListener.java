/*
 * Dispatches the buttons of the quiz result screen by the action fixed at construction. Action 0
 * opens the solutions with the answered sections, 1 shares a snapshot of the result layout with a
 * score message, and 2 opens this quiz's leaderboard. Any other value clears every recorded answer
 * and starts the quiz again. All four read their data from the QuizResultSectionActivity held
 * here, mainly its questionSections list and the extras of the intent that started it.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telrira.tezexam.activity.QuizLeaderboardActivity;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.activity.QuizResultSectionActivity;
import com.telrira.tezexam.activity.QuizSolutionSectionActivity;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.model.QuizQuestionSectionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final 
class QuizResultSectionClickListener implements View.OnClickListener{
    public final int action;
    public final QuizResultSectionActivity activity;

    public QuizResultSectionClickListener(QuizResultSectionActivity activity,int action) {
        this.action=action;
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        switch(action){
            case 0:{
                Intent intent = new Intent(activity.activity, QuizSolutionSectionActivity.class);
                // The sections are passed with the user's selections still set; only the default
                // branch clears them.
                intent.putExtra("questionSectionList", activity.questionSections);
                intent.putExtra("type", activity.getIntent().getStringExtra("type"));
                activity.startActivity(intent);
                break;
            }
            case 1: {
                // Render the result layout into a bitmap and share it as a JPEG
                activity.contentLayout.setDrawingCacheEnabled(true);
                // The bitmap takes the layout's current size, so the layout must already be
                // measured. A width or height of 0 makes createBitmap throw
                // IllegalArgumentException.
                Bitmap b = Bitmap.createBitmap(activity.contentLayout.getWidth(), activity.contentLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                activity.contentLayout.draw(c);
                File imageFile = null;
                File storageDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    // The prefix is the current millisecond count and createTempFile always makes
                    // a new file, so repeated shares do not overwrite each other. If creation
                    // fails, the break ends the click with nothing shared.
                    imageFile = File.createTempFile(System.currentTimeMillis() + "", ".jpg", storageDir);
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                FileOutputStream fos = null;
                try {
                    try {
                        fos = new FileOutputStream(imageFile);
                        b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                    } finally {
                        // The inner finally closes the stream even when compress or flush throws,
                        // and that exception then reaches the outer catch.
                        if (fos != null) fos.close();
                    }
                } catch (Exception e) {
                    // A failed write leaves no image to share.
                    imageFile.delete();
                    break;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // scoreLabel holds the rank/total text that QuizResultVolleyListener sets on
                // success, so before that response arrives it may not hold a rank.
                String message = "Hey, i am " + activity.sessionManager.getUserDetails().get("name") + " !\n" + "I scored: " + activity.scoreString + " marks and ranked: " + activity.scoreLabel + " in the " + activity.quizName + " Quiz.\n" + "Can you beat my score?\n" + "Attempt this test on the Bright Learning App:\n https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Bright Learning Result");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                // From API 24 a file URI passed to another app throws FileUriExposedException, so
                // a FileProvider content URI is used there. Older versions take the plain file
                // URI.
                Uri photoURI = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(activity.activity, "com.telrira.tezexam.android.fileprovider", imageFile) : Uri.fromFile(imageFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                try {
                    // The chooser lets the user pick the receiving app. If no app can take an
                    // image share, a short toast is shown and the click ends without a crash.
                    activity.startActivity(Intent.createChooser(shareIntent, "Share Result"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.activity, "No App Available", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                Intent intent2 = new Intent(activity.activity, QuizLeaderboardActivity.class);
                intent2.putExtra("quiz_id", activity.getIntent().getStringExtra("quiz_id"));
                intent2.putExtra("quiz_name", activity.quizName);
                intent2.putExtra("type", activity.getIntent().getStringExtra("type"));
                activity.startActivity(intent2);
                break;
            }
            default:
                // Reset all answers before restarting the quiz
                for (int i = 0; i < activity.questionSections.size(); i++) {
                    // Each section's question list is changed in place, so the same objects passed
                    // below start with selected and radio ids at -1 and the answer and review mark
                    // at 0.
                    ArrayList<QuizQuestionModel> questions = ((QuizQuestionSectionModel) activity.questionSections.get(i)).getQuestions();
                    for (int j = 0; j < questions.size(); j++) {
                        QuizQuestionModel question = questions.get(j);
                        question.setSelectedId(-1);
                        question.setUserSelectedAnswer(0);
                        question.setRadioSelected(-1);
                        question.setIsReviewmark(0);

                    }
                }
                Intent intent = new Intent(activity.activity, QuizQuestionSectionActivity.class);
                intent.putExtra("questionsSectionList", activity.questionSections);
                intent.putExtra("total_questions", activity.totalQues);
                intent.putExtra("category_name", activity.getIntent().getStringExtra("category_name"));
                intent.putExtra("from", activity.getIntent().getStringExtra("from"));
                intent.putExtra("type", activity.getIntent().getStringExtra("type"));
                intent.putExtra("quiz_id", activity.getIntent().getStringExtra("quiz_id"));
                intent.putExtra("quiz_name", activity.getIntent().getStringExtra("quiz_name"));
                // quiz_time is sent as an int parsed from totalTime, so a non-numeric totalTime
                // throws NumberFormatException before the quiz starts.
                intent.putExtra("quiz_time", Integer.parseInt(activity.totalTime));
                intent.putExtra("negative_mark", activity.getIntent().getStringExtra("negative_mark"));
                intent.putExtra("positive_mark", activity.getIntent().getStringExtra("positive_mark"));
                // Finishing first removes this result screen, so pressing back in the restarted
                // quiz does not return to the old result.
                activity.finish();
                activity.startActivity(intent);
                break;
        }
    }
}
