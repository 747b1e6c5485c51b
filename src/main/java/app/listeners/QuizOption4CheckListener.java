/*
 * Keeps option 4 of a quiz question exclusive with the other three radios. Checking it unchecks
 * options 1, 2 and 3, switches option 4's background to one drawable id, and records the choice
 * through updateAnswer. Unchecking it only switches the background to a second drawable id.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionActivity;

public final class QuizOption4CheckListener implements  CompoundButton.OnCheckedChangeListener {

    public final    QuizQuestionActivity  activity;

    public QuizOption4CheckListener(QuizQuestionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            // The other radios are cleared first, so option 4 is the only checked one when the
            // answer is stored.
            activity.option1Radio.setChecked(false);
            activity.option2Radio.setChecked(false);
            activity.option3Radio.setChecked(false);
            activity.option4Layout.setBackground(activity.getResources().getDrawable(2131230868));
            // The pair passed is option 4's radio view id and the number 4.
            activity.updateAnswer(R.id.QuizQuestionRadioD, 4);

        } else {

            activity.option4Layout.setBackground(activity.getResources().getDrawable(2131230870));
        }
    }
}
