/*
 * Handles the quiz screen's buttons, with the action number given at construction choosing what a
 * tap does. Actions 0 to 3 clear the current answer, show or hide the instructions, move to the
 * next question, and mark the question for review. Any other value asks to submit. These actions
 * read and move the activity's currentQuestionIndex within the current section and call
 * showQuestion to redraw.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.model.QuizQuestionModel;

public final class QuizSectionClickListener implements View.OnClickListener {
    private final int action;
    private final QuizQuestionSectionActivity activity;

    public QuizSectionClickListener(final QuizQuestionSectionActivity quizQuestionSectionActivity, int n) {
        this.action = n;
        this.activity = quizQuestionSectionActivity;
    }

    @Override
    public final void onClick(View view) {
        final int n = this.action;
        final QuizQuestionSectionActivity quizQuestionSectionActivity = this.activity;
        switch (n) {
            default: {
                // Once the timer text reads "00:00:00", a tap here no longer opens the submit
                // dialog.
                if (!quizQuestionSectionActivity.timerText.getText().equals("00:00:00")) {
                    quizQuestionSectionActivity.showSubmitDialog();
                    return;
                }
                return;
            }
            case 3: {
                quizQuestionSectionActivity.currentQuestion = (QuizQuestionModel) quizQuestionSectionActivity.questions.get(quizQuestionSectionActivity.currentQuestionIndex);
                // On the last question of the section there is nowhere to advance, so the mark is
                // only toggled and the label has no "& Next" part.
                if (quizQuestionSectionActivity.currentQuestionIndex == quizQuestionSectionActivity.sectionQuestionCount - 1) {
                    if (quizQuestionSectionActivity.currentQuestion.getIsReviewmark() == 0) {
                        quizQuestionSectionActivity.currentQuestion.setIsReviewmark(1);
                        quizQuestionSectionActivity.markButton.setText("Unmark");
                    } else {
                        quizQuestionSectionActivity.currentQuestion.setIsReviewmark(0);
                        quizQuestionSectionActivity.markButton.setText("Mark");
                    }
                } else {
                    if (quizQuestionSectionActivity.currentQuestion.getIsReviewmark() == 0) {
                        quizQuestionSectionActivity.currentQuestion.setIsReviewmark(1);
                        quizQuestionSectionActivity.markButton.setText("Unmark & Next");
                    } else {
                        quizQuestionSectionActivity.currentQuestion.setIsReviewmark(0);
                        quizQuestionSectionActivity.markButton.setText("Mark & Next");
                    }
                    // The screen advances whether the question was just marked or unmarked.
                    quizQuestionSectionActivity.currentQuestionIndex++;
                    quizQuestionSectionActivity.showQuestion();
                    return;
                }
                return;
            }
            case 2: {
                quizQuestionSectionActivity.currentQuestionIndex++;
                quizQuestionSectionActivity.showQuestion();
                return;
            }
            case 1: {
                // A loaded value of true means the instructions are hidden. Each tap flips the
                // flag and the web view's visibility together.
                if (quizQuestionSectionActivity.loaded) {
                    quizQuestionSectionActivity.loaded = false;
                    quizQuestionSectionActivity.instructionWebView.setVisibility(View.VISIBLE);
                    return;
                }
                quizQuestionSectionActivity.loaded = true;
                quizQuestionSectionActivity.instructionWebView.setVisibility(View.GONE);
                return;
            }
            case 0: {
                quizQuestionSectionActivity.currentQuestion = (QuizQuestionModel) quizQuestionSectionActivity.questions.get(quizQuestionSectionActivity.currentQuestionIndex);
                quizQuestionSectionActivity.optionRadio1.setChecked(false);
                quizQuestionSectionActivity.optionRadio2.setChecked(false);
                quizQuestionSectionActivity.optionRadio3.setChecked(false);
                quizQuestionSectionActivity.optionRadio4.setChecked(false);
                // The radios are cleared first. Then saveAnswer is called with -1 and 0, and the
                // model's selected id is reset to 0, so the model no longer holds the earlier
                // choice.
                quizQuestionSectionActivity.saveAnswer(-1, 0);
                quizQuestionSectionActivity.currentQuestion.setSelectedId(0);
            }
        }
    }
}
