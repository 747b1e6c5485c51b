/*
 * When the option web view reports a tap, this callback checks the activity's optionRadio4. A tap
 * on the rendered option content therefore selects that radio button.
 */
package app.listeners;

import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.utils.WebViewTouchClickListener;

public final class QuizOptionTwoTouchCallback implements WebViewTouchClickListener.TouchClickCallBack {

    public final QuizQuestionSectionActivity activity;


    public QuizOptionTwoTouchCallback(QuizQuestionSectionActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void isClicked() {
        this.activity.optionRadio4.setChecked(true);
    }
}
