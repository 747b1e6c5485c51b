/*
 * Keeps option 4 of a quiz question exclusive. Checking it unchecks options 1, 2 and 3, gives its
 * layout the booked background and saves answer 4 against option_radio_4, while unchecking it
 * restores the unbooked background.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;

public final class QuizSectionOption4CheckListener implements CompoundButton.OnCheckedChangeListener {

    public final QuizQuestionSectionActivity activity;

    public QuizSectionOption4CheckListener(QuizQuestionSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // Because setChecked fires listeners only on a real change, just the previously chosen
            // option reacts, resetting its own background.
            activity.optionRadio1.setChecked(false);
            activity.optionRadio2.setChecked(false);
            activity.optionRadio3.setChecked(false);

            activity.optionLayout4.setBackground(activity.getResources().getDrawable(R.drawable.
                    button_background_booked_slot));
            activity.saveAnswer(R.id.option_radio_4,4);
        }
        else
            activity.optionLayout4.setBackground(activity.getResources().getDrawable(R.drawable.
                    button_background_un_booked_slot));

    }
}
