/*
 * Handles the Submit button of the quiz time-over dialog: it stops the countdown, closes the
 * dialog and submits the quiz through QuizQuestionActivity.submitQuiz. Every action value takes
 * the same steps.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telrira.tezexam.activity.QuizQuestionActivity;

public final class QuizTimeoutSubmitListener implements DialogInterface.OnClickListener {

    public final int action;
    public final QuizQuestionActivity activity;

    public QuizTimeoutSubmitListener(QuizQuestionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action){
            case 0:
                // countDownTimer may be null, hence the check. Cancelling it first keeps further
                // onTick and onFinish calls from reaching the screen after submission.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                dialog.cancel();
                QuizQuestionActivity.submitQuiz(activity);
                break;
            default:
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                dialog.cancel();
                QuizQuestionActivity.submitQuiz(activity);
                break;
        }
    }
};
