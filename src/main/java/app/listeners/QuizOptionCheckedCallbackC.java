/*
 * A touch callback that lets a tap reported from a WebView select a radio button in
 * QuizQuestionNewActivity.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizOptionCheckedCallbackC
implements WebViewTouchClickListener.TouchClickCallBack {
    public final QuizQuestionNewActivity activity;

    public QuizOptionCheckedCallbackC(QuizQuestionNewActivity quizQuestionNewActivity) {
        this.activity = quizQuestionNewActivity;
    }

    @Override
    public final void isClicked() {
        // Every reported tap checks optionRadio2, the same radio each time.
        this.activity.optionRadio2.setChecked(true);
    }
}
