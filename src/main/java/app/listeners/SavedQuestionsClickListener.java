/*
 * Handles three buttons on the saved-questions screen, chosen by action: 0 moves forward one
 * question, 1 moves back one, and any other value toggles the instruction panel. Navigation first
 * sets button visibility, then changes currentPosition, then calls showQuestion with the new
 * position.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.SavedQuestionsActivity;

public final class SavedQuestionsClickListener implements View.OnClickListener {

    public final int action;
    public final SavedQuestionsActivity activity;

    public SavedQuestionsClickListener(SavedQuestionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(action) {
            case 0:
                // The test looks at the position about to be shown. With pendingIndex 5 and
                // currentPosition 3, the move goes to 4 = 5 - 1, so previousButton is hidden; from
                // 2 both buttons stay visible.
                if (activity.currentPosition + 1 == activity.pendingIndex - 1) {
                    activity.previousButton.setVisibility(View.GONE);
                    activity.nextButton.setVisibility(View.VISIBLE);
                } else {
                    activity.previousButton.setVisibility(View.VISIBLE);
                    activity.nextButton.setVisibility(View.VISIBLE);
                }
                ++activity.currentPosition;
                SavedQuestionsActivity.showQuestion(activity, activity.currentPosition);
                break;
            case 1:
                // This is the forward case at the other end: stepping from 1 to 0 hides nextButton
                // and leaves previousButton shown.
                if (activity.currentPosition - 1 == 0) {
                    activity.nextButton.setVisibility(View.GONE);
                    activity.previousButton.setVisibility(View.VISIBLE);
                } else {
                    activity.nextButton.setVisibility(View.VISIBLE);
                    activity.previousButton.setVisibility(View.VISIBLE);
                }
                --activity.currentPosition;
                SavedQuestionsActivity.showQuestion(activity, activity.currentPosition);
                break;
            default:
                // instructionVisible holds the opposite of what the panel shows after the click:
                // true means this click reveals it and sets the flag to false.
                if (activity.instructionVisible){
                    activity.instructionVisible = false;
                    activity.instructionToggle.setText("Hide Instruction");
                    activity.instructionView.setVisibility(View.VISIBLE);
                } else {
                    activity.instructionVisible = true;
                    activity.instructionToggle.setText("Show Instruction");
                    activity.instructionView.setVisibility(View.GONE);
                }
        }
    }
};
