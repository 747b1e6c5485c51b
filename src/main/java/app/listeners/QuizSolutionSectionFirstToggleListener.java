/*
 * Flips QuizSolutionSectionActivity's isTestSubmitted flag on each click and tints the image view
 * passed at construction to match. True uses one colour resource id and false another, both
 * applied with PorterDuff MULTIPLY and resolved through ContextCompat against the activity's
 * activity field.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telrira.tezexam.activity.QuizSolutionSectionActivity;

public final class QuizSolutionSectionFirstToggleListener implements View.OnClickListener {

    public final    QuizSolutionSectionActivity   activity;
    public final    AppCompatImageView imageView;

    public QuizSolutionSectionFirstToggleListener(QuizSolutionSectionActivity activity, AppCompatImageView imageView) {

        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {

        // The flag is flipped before it is tested, so the tint always reflects the new value. Two
        // clicks return both the flag and the tint to where they started.
        activity.isTestSubmitted = !activity.isTestSubmitted;
        if (activity.isTestSubmitted)
        {
            imageView.setColorFilter(ContextCompat.getColor(activity.activity, 2131100477), PorterDuff.Mode.MULTIPLY);
        }
        else
        {
            imageView.setColorFilter(ContextCompat.getColor(activity.activity, 2131099793), PorterDuff.Mode.MULTIPLY);
        }
    }
}
