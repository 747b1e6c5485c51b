/*
 * Turns a touch reported by a web-view touch listener into checking option 4's radio, so that
 * radio's checked-change handling runs just as it would for a direct tap.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

// QuizQuestionActivity
public final class QuizOptionTouchCallback  implements WebViewTouchClickListener.TouchClickCallBack {
    private final QuizQuestionActivity activity;
    public QuizOptionTouchCallback(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isClicked() {
        activity.option4Radio.setChecked(true);

    }
}
