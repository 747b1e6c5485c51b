/*
 * Dialog button handler for leaving a sectioned quiz: it stops the quiz countdown if one exists,
 * closes the dialog and shows the result screen. The mode 0 branch and the default branch run the
 * same steps.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.telrira.tezexam.activity.QuizQuestionSectionActivity;

public final class QuizExitDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final QuizQuestionSectionActivity activity;

    public QuizExitDialogListener(QuizQuestionSectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CountDownTimer timer;
        switch (mode) {
            case 0:
                // The timer is cancelled before showResult so the countdown cannot keep ticking,
                // or reach its finish, while results are shown. The null check lets this run when
                // no timer was ever created.
                timer = activity.timer;
                if (timer != null)
                    timer.cancel();
                dialogInterface.cancel();
                QuizQuestionSectionActivity.showResult(activity);
                return;
            default:
                timer = activity.timer;
                if (timer != null)
                    timer.cancel();
                dialogInterface.cancel();
                QuizQuestionSectionActivity.showResult(activity);
        }
    }
}
