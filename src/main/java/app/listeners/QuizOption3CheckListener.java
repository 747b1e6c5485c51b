/*
 * Keeps option 3 of a quiz question exclusive with the other three radios. Checking it unchecks
 * options 1, 2 and 4, switches option 3's background to one drawable id, and records the choice
 * through updateAnswer. Unchecking it only switches the background to a second drawable id.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizQuestionActivity;

public final class QuizOption3CheckListener implements  CompoundButton.OnCheckedChangeListener {

    public final    QuizQuestionActivity  activity;

    public QuizOption3CheckListener(QuizQuestionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            // The other three radios are unchecked first, so only option 3 remains checked when
            // its answer is recorded.
            activity.option1Radio.setChecked(false);
            activity.option2Radio.setChecked(false);
            activity.option4Radio.setChecked(false);
            activity.option3Layout.setBackground(activity.getResources().getDrawable(2131230868));
            // The pair passed is option 3's radio view id and the number 3.
            activity.updateAnswer(R.id.QuizQuestionRadioC, 3);

        } else {

            activity.option3Layout.setBackground(activity.getResources().getDrawable(2131230870));
        }
    }
}
