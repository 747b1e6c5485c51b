/*
 * When WebViewTouchClickListener reports a touch-click, checks option2Radio on the attached
 * QuizQuestionActivity, selecting the second option as a tap on the radio would.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizOptionBTouchCallback implements WebViewTouchClickListener.TouchClickCallBack {

    public final QuizQuestionActivity activity;

    public QuizOptionBTouchCallback(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isClicked() {
        activity.option2Radio.setChecked(true);
    }
}
