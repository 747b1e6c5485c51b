/*
 * Keeps option 2 of the new quiz screen exclusive of options 1, 3 and 4 by unchecking them when it
 * becomes checked. It also swaps the option's background drawable and records answer 2 with the
 * radio's id.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;

// QuizQuestionNewActivity
public final class QuizNewOption2CheckListener  implements CompoundButton.OnCheckedChangeListener {
    private final QuizQuestionNewActivity activity;
    public QuizNewOption2CheckListener(QuizQuestionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking another radio fires that radio's own listener with false, if one is attached,
        // so each listener only restyles its own layout.
        if(b) {
            activity.optionRadio1.setChecked(false);
            activity.optionRadio3.setChecked(false);
            activity.optionRadio4.setChecked(false);
            activity.optionLayout2.setBackground(activity.getResources().getDrawable(2131230868));
            activity.recordAnswer(R.id.optionRadio2, 2);
        } else {
            activity.optionLayout2.setBackground(activity.getResources().getDrawable(2131230870));
        }
    }
}
