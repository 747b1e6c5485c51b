/*
 * Dialog button handler for the quiz screen. Whatever mode it was built with, a click stops the
 * countdown, closes the dialog and submits the quiz through the activity's static submitResult, so
 * mode 1 and every other mode end the same way.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.telrira.tezexam.activity.QuizQuestionNewActivity;

public final class QuizTimerDialogClickListener
implements DialogInterface.OnClickListener {
    public final int mode;
    public final QuizQuestionNewActivity activity;

    public QuizTimerDialogClickListener(QuizQuestionNewActivity quizQuestionNewActivity, int n) {
        this.mode = n;
        this.activity = quizQuestionNewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            default: {
                QuizQuestionNewActivity quizQuestionNewActivity = this.activity;
                CountDownTimer countDownTimer = quizQuestionNewActivity.countDownTimer;
                // countDownTimer can be null here, so cancel is only called when a timer is
                // present.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                dialogInterface.cancel();
                // Submission comes last, after both the timer and the dialog have been stopped.
                QuizQuestionNewActivity.submitResult(quizQuestionNewActivity);
                break;
            }
            case 1: {
                QuizQuestionNewActivity quizQuestionNewActivity = this.activity;
                CountDownTimer countDownTimer = quizQuestionNewActivity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                dialogInterface.cancel();
                QuizQuestionNewActivity.submitResult(quizQuestionNewActivity);
            }
        }
    }
}
