/*
 * Serves several buttons of a QuizQuestionActivity with one class, with the action chosen by the
 * actionType fixed at construction. Type 0 clears all four option radios and records an empty
 * answer. Types 1 and 2 both open the submit dialog unless the timer text equals "00:00:00". Any
 * other value toggles the instruction web view and its button label, using the activity's
 * instructionHidden flag as the shared state.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizQuestionActivity;

public final class QuizQuestionActionClickListener implements View.OnClickListener {

    /**
     * Values other than 0, 1 and 2 all reach the default branch.
     */
    public final int  actionType;
    public final    QuizQuestionActivity  activity;

    public QuizQuestionActionClickListener(QuizQuestionActivity activity, int actionType) {

        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (actionType) {
            case 0:

                activity.option1Radio.setChecked(false);
                activity.option2Radio.setChecked(false);
                activity.option3Radio.setChecked(false);
                activity.option4Radio.setChecked(false);
                // Where the option listeners pass a radio view id and an option number from 2 to
                // 4, this passes -1 and 0 for no selection.
                activity.updateAnswer(-1, 0);
                break;
            case 1:

                // Once the timer text reads exactly "00:00:00", clicks on these buttons do
                // nothing.
                if (!activity.timerText.getText().equals("00:00:00"))
                {
                    activity.showSubmitDialog();
                }
                break;
            case 2:

                if (!activity.timerText.getText().equals("00:00:00"))
                {
                    activity.showSubmitDialog();
                }
                break;
            default:

                // instructionHidden is flipped together with the label and visibility, so the
                // three stay in step as long as only this branch changes them.
                if (activity.instructionHidden) {
                    activity.instructionHidden = false;
                    activity.instructionToggle.setText("Hide Instruction");
                    activity.instructionWebView.setVisibility(View.VISIBLE);
                }
                else {
                    activity.instructionHidden = true;
                    activity.instructionToggle.setText("Show Instruction");
                    activity.instructionWebView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
