/*
 * When WebViewTouchClickListener reports a touch-click, checks option3Radio on the attached
 * QuizQuestionActivity, so touching that content picks the third option.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizOptionCTouchCallback implements WebViewTouchClickListener.TouchClickCallBack {

    public final QuizQuestionActivity activity;

    public QuizOptionCTouchCallback(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isClicked() {
        activity.option3Radio.setChecked(true);
    }
}
