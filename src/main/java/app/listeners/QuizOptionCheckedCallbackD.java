/*
 * A touch callback that lets a tap reported from a WebView select a radio button in
 * QuizQuestionNewActivity.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizOptionCheckedCallbackD
implements WebViewTouchClickListener.TouchClickCallBack {
    public final QuizQuestionNewActivity activity;

    public QuizOptionCheckedCallbackD(QuizQuestionNewActivity quizQuestionNewActivity) {
        this.activity = quizQuestionNewActivity;
    }

    @Override
    public final void isClicked() {
        // Every reported tap checks optionRadio3, the same radio each time.
        this.activity.optionRadio3.setChecked(true);
    }
}
