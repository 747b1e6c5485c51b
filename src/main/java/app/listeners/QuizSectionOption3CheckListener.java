/*
 * Keeps option 3 of a quiz question exclusive. Checking it unchecks options 1, 2 and 4, gives its
 * layout the booked background and saves answer 3 against option_radio_3, while unchecking it
 * restores the unbooked background.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;

public final class QuizSectionOption3CheckListener implements CompoundButton.OnCheckedChangeListener {

    public final QuizQuestionSectionActivity activity;

    public QuizSectionOption3CheckListener(QuizQuestionSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // Because setChecked fires listeners only on a real change, just the previously chosen
            // option reacts, resetting its own background.
            activity.optionRadio1.setChecked(false);
            activity.optionRadio2.setChecked(false);
            activity.optionRadio4.setChecked(false);

            activity.optionLayout3.setBackground(activity.getResources().getDrawable(R.drawable.
                    button_background_booked_slot));

            activity.saveAnswer(R.id.option_radio_3,3);
        }
        else
            activity.optionLayout3.setBackground(activity.getResources().getDrawable(R.drawable.
                    button_background_un_booked_slot));

    }
}
