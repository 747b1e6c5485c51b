/*
 * Handles three controls of the solution screen. Action 0 clears the solution, explanation and
 * review flags and builds a non-cancelable question-jump dialog with three filter toggles, a go
 * button, and a cancel button that is this class with action 2. Action 1 switches the instruction
 * panel between shown and hidden, and any other value closes the jump dialog. The dialog is stored
 * in the activity's alertDialog field, which is how the closing path finds it.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizSolutionActivity;

public final 
class QuizSolutionClickListener implements View.OnClickListener{
    public final int action;
    public final QuizSolutionActivity activity;

    public QuizSolutionClickListener(QuizSolutionActivity activity,int action) {
        this.action=action;
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        switch(action){
            case 0:
                // Show the question jump dialog with cleared filters
                activity.isSolutionShown = false;
                activity.isExplanationShown = false;
                activity.isReviewMode = false;
                // The view is inflated with no parent because the dialog becomes its container, so
                // the layout's root params are not applied.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_custom_question_jump,null);
                AppCompatButton goButton = (AppCompatButton) dialogView.findViewById(R.id.goButton);
                AppCompatButton cancelButton = (AppCompatButton) dialogView.findViewById(R.id.cancelButton);
                final AppCompatEditText questionNumberText = (AppCompatEditText) dialogView.findViewById(R.id.questionNumberText);
                RelativeLayout skippedToggleLayout = (RelativeLayout) dialogView.findViewById(R.id.skipped_toggle_layout);
                final AppCompatImageView skippedToggleImage = (AppCompatImageView) dialogView
                        .findViewById(R.id.skippedToggle);
                RelativeLayout answeredToggleLayout = (RelativeLayout) dialogView.findViewById(R.id.answered_toggle_layout);
                AppCompatImageView answeredToggleImage = (AppCompatImageView) dialogView
                        .findViewById(R.id.answeredToggle);
                RelativeLayout reviewedToggleLayout = (RelativeLayout) dialogView.findViewById(R.id.reviewed_toggle_layout);
                AppCompatImageView reviewedToggleImage = (AppCompatImageView) dialogView
                        .findViewById(R.id.reviewedToggle);
                // Each toggle row gets its own listener, built from the activity and that row's
                // image view.
                QuizSolutionFirstToggleListener reviewedToggleListener = new QuizSolutionFirstToggleListener(activity, reviewedToggleImage);
                reviewedToggleLayout.setOnClickListener(reviewedToggleListener);
                answeredToggleLayout.setOnClickListener(new QuizSolutionSecondToggleListener(activity, answeredToggleImage));
                QuizSolutionThirdToggleListener skippedToggleListener = new QuizSolutionThirdToggleListener(activity, skippedToggleImage);
                skippedToggleLayout.setOnClickListener(skippedToggleListener);
                // Go is handled by MultiActionClickListener with action 0, which receives the
                // question number field.
                goButton.setOnClickListener(new MultiActionClickListener(0,activity,questionNumberText));
                // Cancel reuses this class with action 2, which falls to the default branch and
                // cancels the dialog stored below.
                cancelButton.setOnClickListener(new QuizSolutionClickListener(activity,2));
                AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(activity.activity);
                alertDialogbuilder.setView(dialogView);
                // With cancelable set to false, back presses and outside taps do not close the
                // dialog, so the cancel button is the way shown here to dismiss it.
                alertDialogbuilder.setCancelable(false);
                // Each click creates a new dialog and overwrites the field, so the closing path
                // acts on the latest one.
                activity.alertDialog = alertDialogbuilder.create();
                activity.alertDialog.show();
                break;
            case 1:
                // isInstructionHidden records the current state. Each click flips it and sets the
                // label to the opposite action, so when hidden changes to shown the text reads
                // Hide Instruction.
                if (activity.isInstructionHidden) {
                    activity.isInstructionHidden = false;
                    activity.instructionToggleText.setText("Hide Instruction");
                    activity.instructionView.setVisibility(View.VISIBLE);
                } else {
                    activity.isInstructionHidden = true;
                    activity.instructionToggleText.setText("Show Instruction");
                    activity.instructionView.setVisibility(View.GONE);
                }
                break;
            default:
                // alertDialog must already have been created by action 0, and the isShowing check
                // skips a dialog that is already closed.
                if (activity.alertDialog.isShowing()) {
                    activity.alertDialog.cancel();
                }
                break;
        }
    }
}
