/*
 * Turns a tap detected on a web view into a check of the fourth answer option of the new quiz
 * screen. Any check listener set on that radio then runs as if the radio itself had been tapped.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizTouchCallback implements WebViewTouchClickListener.TouchClickCallBack {

    private final QuizQuestionNewActivity activity;

    public QuizTouchCallback(QuizQuestionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isClicked() {
        activity.optionRadio4.setChecked(true);
    }
}
