/*
 * Keeps option 2 of a quiz question exclusive with the other three radios. Checking it unchecks
 * options 1, 3 and 4, switches option 2's background to one drawable id, and records the choice
 * through updateAnswer. Unchecking it switches the background to a second drawable id and does not
 * change the recorded answer.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionActivity;

public final class QuizOption2CheckListener implements  CompoundButton.OnCheckedChangeListener {

    public final    QuizQuestionActivity  activity;

    public QuizOption2CheckListener(QuizQuestionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            // The others are unchecked before the answer is recorded, so at most one of the four
            // radios stays checked.
            activity.option1Radio.setChecked(false);
            activity.option3Radio.setChecked(false);
            activity.option4Radio.setChecked(false);
            activity.option2Layout.setBackground(activity.getResources().getDrawable(2131230868));
            // The radio's view id and the option number 2 are passed as a pair, matching the
            // pattern used for options 3 and 4.
            activity.updateAnswer(R.id.QuizQuestionRadioB, 2);

        } else {

            activity.option2Layout.setBackground(activity.getResources().getDrawable(2131230870));
        }
    }
}
