/*
 * A single click handler for several quiz buttons, with the constructor's mode choosing the
 * action: clearing the answer, moving to the next question, opening the submit dialog, toggling
 * the instructions, or marking for review. It works only through the QuizQuestionNewActivity's
 * shared fields, chiefly questionList, currentIndex and currentQuestion.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizQuestionNewActivity;

public final class QuizNavigationClickListener implements android.view.View.OnClickListener {
    public final QuizQuestionNewActivity activity;
    public final int mode;
 
    public QuizNavigationClickListener(QuizQuestionNewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public void onClick(android.view.View view) {

        switch (mode) {
            case 0:
                //clear the selected answer
                activity.currentQuestion = activity.questionList.get(activity.currentIndex);
                // Unchecking each radio notifies any checked-change listener on it. That happens
                // before recordAnswer(-1, 0) records the cleared state.
                activity.optionRadio1.setChecked(false);
                activity.optionRadio2.setChecked(false);
                activity.optionRadio3.setChecked(false);
                activity.optionRadio4.setChecked(false);
                activity.recordAnswer(-1, 0);
                activity.currentQuestion.setSelectedId(0);
                break;
            case 1:
                //show next question
                activity.currentIndex++;
                activity.showQuestion();
                break;

            case 2:
                //check already question is submitted or not
                if (!activity.timerText.getText().equals("00:00:00")) {

                    // The dialog opens only while the timer text differs from "00:00:00"; once it
                    // reads zero, this button does nothing.
                    activity.showSubmitDialog();
                }
                break;

            case 3:
                //hide or show instruction
                if (activity.questionLoaded) {

                    // questionLoaded doubles as the visibility flag: true means the instructions
                    // are hidden, so a click shows them and sets the flag to false.
                    activity.questionLoaded = false;
                    activity.instructionWebView.setVisibility(View.VISIBLE);

                } else {
                    activity.questionLoaded = true;
                    activity.instructionWebView.setVisibility(View.GONE);
                }
                break;
            default:
                //mark question for review
                activity.currentQuestion = activity.questionList.get(activity.currentIndex);

                // On the last question, the mark is toggled in place with a "Mark" or "Unmark"
                // label. On any other question, the label gains "& Next" and the quiz moves on one
                // question after the toggle.
                if (activity.currentIndex == (activity.questionCount - 1)) {
                    //for last question no need to jump on another question

                    if (activity.currentQuestion.getIsReviewmark() == 0) {
                        activity.currentQuestion.setIsReviewmark(1);
                        activity.markReviewButton.setText("Unmark");

                    } else {
                        activity.currentQuestion.setIsReviewmark(0);
                        activity.markReviewButton.setText("Mark");
                    }

                } else {

                    if (activity.currentQuestion.getIsReviewmark() == 0) {
                        activity.currentQuestion.setIsReviewmark(1);
                        activity.markReviewButton.setText("Unmark & Next");
                    } else {
                        activity.currentQuestion.setIsReviewmark(0);
                        activity.markReviewButton.setText("Mark & Next");
                    }

                    //show next question
                    activity.currentIndex++;

                    activity.showQuestion();

                }
                break;
        }
    }
}
