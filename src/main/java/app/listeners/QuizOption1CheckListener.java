/*
 * Keeps option 1 of the quiz screen exclusive of options 2, 3 and 4 by unchecking them when it
 * becomes checked. It also swaps the option's background drawable and passes answer 1 with the
 * radio's id to updateAnswer.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionActivity;

// QuizQuestionActivity
public final class QuizOption1CheckListener  implements CompoundButton.OnCheckedChangeListener {
    private final QuizQuestionActivity activity;
    public QuizOption1CheckListener(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking another radio fires that radio's own listener with false, if one is attached,
        // so each listener only restyles its own layout.
        if (b) {
            activity.option2Radio.setChecked(false);
            activity.option3Radio.setChecked(false);
            activity.option4Radio.setChecked(false);
            activity.option1Layout.setBackground(activity.getResources().getDrawable(2131230868));
            activity.updateAnswer(R.id.QuizQuestionRadioA, 1);
        } else {
            activity.option1Layout.setBackground(activity.getResources().getDrawable(2131230870));
        }
    }
}
