/*
 * Makes the fourth option radio exclusive with the other three. Checking it clears them,
 * highlights its layout in blue and records option 4; unchecking it only turns the layout grey.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;

public final class QuizNewOption4CheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QuizQuestionNewActivity activity;
 
    public QuizNewOption4CheckListener(QuizQuestionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {

            // Clearing the other three radios here is what keeps only one option checked, since
            // this code does not treat the four as a managed group.
            activity.optionRadio1.setChecked(false);
            activity.optionRadio2.setChecked(false);
            activity.optionRadio3.setChecked(false);
            activity.optionLayout4.setBackground(activity.getResources().getDrawable(R.drawable.round_corners_blue));
            activity.recordAnswer(R.id.optionRadio4, 4);

        } else {
            activity.optionLayout4.setBackground(activity.getResources().getDrawable(R.drawable.round_corners_grey));
        }
    }
}
