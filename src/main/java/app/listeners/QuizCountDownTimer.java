/*
 * Drives the countdown clock for three quiz screens and picks the screen by action: 0 for
 * QuizQuestionActivity, 1 for QuizQuestionNewActivity, any other value for
 * QuizQuestionSectionActivity. The activity passed in must be of the matching class, or the cast
 * in each callback throws ClassCastException. Each tick stores the remaining milliseconds back
 * into the activity and shows them as hours:minutes:seconds in timerText. On finish the remaining
 * time is zeroed, an open submitDialog is dismissed and a time-over prompt is shown.
 */
package app.listeners;

import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class QuizCountDownTimer extends CountDownTimer {

    public final int action;
    public final BaseScreenActivity activity;

    public QuizCountDownTimer(BaseScreenActivity activity, long pendingTimeMillis, int action) {
        // pendingTimeMillis sets the total run time, and onTick fires about every 1000 ms until it
        // runs out.
        super(pendingTimeMillis, 1000L);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        switch (action){
            case 0:
                QuizQuestionActivity quizActivity = ((QuizQuestionActivity) activity);
                // The stored time and the text are forced to zero here because the last tick still
                // reports a value above zero.
                quizActivity.remainingTimeMillis = 0;
                quizActivity.timerText.setText("00:00:00");
                // A submit dialog open when time runs out is dismissed, so only the time-over
                // prompt remains.
                if (quizActivity.submitDialog != null && quizActivity.submitDialog.isShowing()) {
                    quizActivity.submitDialog.dismiss();
                }
                AlertDialog.Builder progressDialog = new AlertDialog.Builder(quizActivity.activity);
                // Being non-cancelable, the prompt can't be closed by back press or an outside
                // touch. Submit is the only way out, and it hands action 1 to
                // QuizTimeoutSubmitListener.
                progressDialog.setCancelable(false);
                progressDialog.setTitle("Quiz time over");
                progressDialog.setMessage("Please submit quiz and get result.");
                progressDialog.setPositiveButton("Submit", new QuizTimeoutSubmitListener(quizActivity, 1));
                progressDialog.create().show();
                break;
            case 1:
                QuizQuestionNewActivity quizQuestionNewActivity = ((QuizQuestionNewActivity) activity);
                quizQuestionNewActivity.remainingTimeMillis = 0;
                quizQuestionNewActivity.timerText.setText("00:00:00");
                if (quizQuestionNewActivity.submitDialog != null && quizQuestionNewActivity.submitDialog.isShowing()) {
                    quizQuestionNewActivity.submitDialog.dismiss();
                }
                // For this screen and the section screen, the activity builds its own time-over
                // dialog in showTimeOverDialog.
                quizQuestionNewActivity.showTimeOverDialog();
                break;
            default:
                QuizQuestionSectionActivity quizQuestionSectionActivity = ((QuizQuestionSectionActivity) activity);
                // The section screen keeps its clock in remainingTime rather than
                // remainingTimeMillis.
                quizQuestionSectionActivity.remainingTime = 0;
                quizQuestionSectionActivity.timerText.setText("00:00:00");
                if (quizQuestionSectionActivity.submitDialog != null && quizQuestionSectionActivity.submitDialog.isShowing()) {
                    quizQuestionSectionActivity.submitDialog.dismiss();
                }
                quizQuestionSectionActivity.showTimeOverDialog();
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (action){
            case 0:
                QuizQuestionActivity quizActivity = ((QuizQuestionActivity) activity);
                quizActivity.remainingTimeMillis = millisUntilFinished;
                // Trace for 3,725,000 ms: toHours gives 1, toMinutes gives 62 minus 60 = 2, and
                // toSeconds gives 3725 minus 3720 = 5, so the text reads 01:02:05. Locale.ENGLISH
                // keeps the digits ASCII whatever the device locale.
                quizActivity.timerText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                break;
            case 1:
                QuizQuestionNewActivity quizQuestionNewActivity = ((QuizQuestionNewActivity) activity);
                quizQuestionNewActivity.remainingTimeMillis = millisUntilFinished;
                quizQuestionNewActivity.timerText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                break;
            default:
                QuizQuestionSectionActivity quizQuestionSectionActivity = ((QuizQuestionSectionActivity) activity);
                quizQuestionSectionActivity.remainingTime = millisUntilFinished;
                quizQuestionSectionActivity.timerText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                break;
        }
    }
};
