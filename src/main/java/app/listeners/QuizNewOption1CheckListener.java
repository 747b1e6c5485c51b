/*
 * Makes the first answer option of the new quiz screen exclusive among four radios. Checking it
 * unchecks options 2 to 4, swaps its layout background and records answer 1. Unchecking it only
 * swaps the background back.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;

public final class QuizNewOption1CheckListener implements CompoundButton.OnCheckedChangeListener {

    private final QuizQuestionNewActivity activity;

    public QuizNewOption1CheckListener(QuizQuestionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.optionRadio2.setChecked(false);
            activity.optionRadio3.setChecked(false);
            activity.optionRadio4.setChecked(false);
            activity.optionLayout1.setBackground(activity.getResources().getDrawable(2131230868));

            // recordAnswer receives both the radio's view id and the option number, 1.
            activity.recordAnswer(R.id.optionRadio1, 1);
        } else {

            activity.optionLayout1.setBackground(activity.getResources().getDrawable(2131230870));

        }
    }
}
