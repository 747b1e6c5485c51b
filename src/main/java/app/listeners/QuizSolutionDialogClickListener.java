/*
 * Serves several controls on the quiz solution section screen, chosen by an action code. Action 0
 * closes the report dialog, action 1 builds and shows it, and any other value toggles the
 * instruction panel. Action 1 clears the three report flags on the activity and wires the dialog's
 * toggle rows, submit button and cancel button. It stores the dialog on the activity so that the
 * cancel button, an action-0 listener, can close it later.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizSolutionSectionActivity;

public final class QuizSolutionDialogClickListener implements View.OnClickListener {
    public final int action;
    public final QuizSolutionSectionActivity activity;

    public QuizSolutionDialogClickListener(QuizSolutionSectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                QuizSolutionSectionActivity quizSolutionSectionActivity = this.activity;
                // cancel is only called while the stored dialog is visible.
                if (quizSolutionSectionActivity.alertDialog.isShowing()) {
                    quizSolutionSectionActivity.alertDialog.cancel();
                }
                break;
            case 1:
                QuizSolutionSectionActivity quizSolutionSectionActivity2 = this.activity;
                // Clearing the flags makes each new dialog start with no option chosen. Without
                // this, earlier choices would carry into the selected_option that
                // MultiActionClickListener kind 1 builds.
                quizSolutionSectionActivity2.isTestSubmitted = false;
                quizSolutionSectionActivity2.isSectionLocked = false;
                quizSolutionSectionActivity2.isSectionReviewed = false;
                View inflate = quizSolutionSectionActivity2.getLayoutInflater().inflate(R.layout.first_reason_dialog, null);
                AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.submitButton);
                AppCompatButton appCompatButton2 = (AppCompatButton) inflate.findViewById(R.id.cancelButton);
                AppCompatEditText appCompatEditText = (AppCompatEditText) inflate.findViewById(R.id.messageEditText);
                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.flagRl);
                AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.flagImg);
                RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.lockResourceRl);
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) inflate.findViewById(R.id.lockImg);
                RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.nextContentRl);
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) inflate.findViewById(R.id.nextImg);
                // Each row gets its own toggle listener with its own icon. The flag row uses
                // FlagToggleClickListener, which flips isSectionReviewed.
                relativeLayout3.setOnClickListener(new QuizSolutionSectionFirstToggleListener(quizSolutionSectionActivity2, appCompatImageView3));
                relativeLayout2.setOnClickListener(new QuizSolutionSectionSecondToggleListener(quizSolutionSectionActivity2, appCompatImageView2));
                relativeLayout.setOnClickListener(new FlagToggleClickListener(quizSolutionSectionActivity2, appCompatImageView));
                // Submit reads the message box and the three flags through
                // MultiActionClickListener kind 1.
                appCompatButton.setOnClickListener(new MultiActionClickListener(1,quizSolutionSectionActivity2, appCompatEditText));
                appCompatButton2.setOnClickListener(new QuizSolutionDialogClickListener(quizSolutionSectionActivity2,0));
                AlertDialog.Builder builder = new AlertDialog.Builder(quizSolutionSectionActivity2.activity);
                builder.setView(inflate);
                // With cancelable off, back presses and outside taps leave the dialog open, so the
                // cancel button is the way to close it here.
                builder.setCancelable(false);
                // The new dialog replaces any earlier one in alertDialog, which action 0 reads.
                quizSolutionSectionActivity2.alertDialog = builder.create();
                quizSolutionSectionActivity2.alertDialog.show();
                break;
            default:
                QuizSolutionSectionActivity quizSolutionSectionActivity3 = this.activity;
                // isInstructionHidden records the current state. Each tap flips it and sets the
                // label and visibility to match, so "Hide Instruction" shows while the panel is
                // visible.
                if (quizSolutionSectionActivity3.isInstructionHidden) {
                    quizSolutionSectionActivity3.isInstructionHidden = false;
                    quizSolutionSectionActivity3.instructionToggleText.setText("Hide Instruction");
                    quizSolutionSectionActivity3.instructionView.setVisibility(View.VISIBLE);
                    return;
                }
                quizSolutionSectionActivity3.isInstructionHidden = true;
                quizSolutionSectionActivity3.instructionToggleText.setText("Show Instruction");
                quizSolutionSectionActivity3.instructionView.setVisibility(View.GONE);
                return;
        }
    }
}
