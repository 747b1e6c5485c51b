/*
 * Bridges a tap on the first option's WebView to the quiz form: when the touch listener reports a
 * click, the first radio button is checked as if it had been tapped directly.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizFirstOptionTouchCallback implements WebViewTouchClickListener.TouchClickCallBack {
    public final QuizQuestionSectionActivity activity;

    public QuizFirstOptionTouchCallback(QuizQuestionSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isClicked() {
        activity.optionRadio1.setChecked(true);
    }
}
