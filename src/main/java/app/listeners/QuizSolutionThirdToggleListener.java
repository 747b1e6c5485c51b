/*
 * Flips the quiz solution activity's isReviewMode flag on each click and tints the given icon to
 * show the new state: blue_theme when review mode turns on, grey when it turns off. Only the flag
 * and the icon colour are changed.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizSolutionActivity;

public final class QuizSolutionThirdToggleListener implements View.OnClickListener {
    public final QuizSolutionActivity activity;

    public final AppCompatImageView imageView;

    public QuizSolutionThirdToggleListener(QuizSolutionActivity activity, AppCompatImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        QuizSolutionActivity activity2 = this.activity;
        // Flip the flag and tint the icon to match the new state
        activity2.isReviewMode = !activity2.isReviewMode;
        if (activity2.isReviewMode) {
            // MULTIPLY applies the colour while keeping the icon's transparency and shading; the
            // tint is only set on click, so this code does not colour the icon before the first
            // click.
            this.imageView.setColorFilter(ContextCompat.getColor(activity2.activity, R.color.blue_theme), PorterDuff.Mode.MULTIPLY);
        } else {
            this.imageView.setColorFilter(ContextCompat.getColor(activity2.activity, R.color.grey), PorterDuff.Mode.MULTIPLY);
        }
    }
}
