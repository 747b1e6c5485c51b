/*
 * Bridges a tap on the second option's WebView to the quiz form: when the touch listener reports a
 * click, the second radio button is checked as if it had been tapped directly.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizSecondOptionTouchCallback implements WebViewTouchClickListener.TouchClickCallBack {
    public final QuizQuestionSectionActivity activity;

    public QuizSecondOptionTouchCallback(QuizQuestionSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isClicked() {
        activity.optionRadio2.setChecked(true);
    }
}
