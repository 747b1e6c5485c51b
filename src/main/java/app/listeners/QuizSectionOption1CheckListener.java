/*
 * Keeps the first option's radio in step with the others. Checking it unchecks radios 2 to 4, sets
 * option layout 1 to one drawable resource and saves the answer. Unchecking it only switches the
 * layout back to the other drawable.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;

public final class QuizSectionOption1CheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QuizQuestionSectionActivity activity;


    public QuizSectionOption1CheckListener(QuizQuestionSectionActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
        if (isChecked) {
            // The other radios are cleared here one by one, and nothing else in this listener
            // enforces a single choice.
            this.activity.optionRadio2.setChecked(false);
            this.activity.optionRadio3.setChecked(false);
            this.activity.optionRadio4.setChecked(false);
            this.activity.optionLayout1.setBackground(this.activity.getResources().getDrawable(2131230868));
            // Saves option 1 under option_radio_1's id. Unchecking only restores the background and
            // saves nothing.
            this.activity.saveAnswer(R.id.option_radio_1, 1);
        } else {
            this.activity.optionLayout1.setBackground(this.activity.getResources().getDrawable(2131230870));
        }
    }
}
