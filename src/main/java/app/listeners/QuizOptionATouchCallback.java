/*
 * Lets a touch-click reported by WebViewTouchClickListener check option1Radio on
 * QuizQuestionActivity, so touching that content selects the first option.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizOptionATouchCallback implements WebViewTouchClickListener.TouchClickCallBack {

    public final QuizQuestionActivity activity;

    public QuizOptionATouchCallback(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isClicked() {
        // setChecked on an already-checked button leaves the selection as it is.
        activity.option1Radio.setChecked(true);
    }
};
