/*
 * Flips the quiz solution activity's isExplanationShown flag on each click and tints the given
 * icon to match: blue_theme when the flag becomes true, grey when it becomes false. The listener
 * changes only the flag and the icon colour.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizSolutionActivity;

public final class QuizSolutionSecondToggleListener implements View.OnClickListener {
    public final QuizSolutionActivity activity;

    public final AppCompatImageView imageView;

    public QuizSolutionSecondToggleListener(QuizSolutionActivity activity, AppCompatImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        QuizSolutionActivity activity = this.activity;

        // Flip the flag and tint the icon to match the new state
        activity.isExplanationShown = !activity.isExplanationShown;
        if (activity.isExplanationShown) {
            // MULTIPLY keeps the icon's alpha and shading while applying the colour; since tinting
            // happens only on click, the icon's colour before the first click is not set by this
            // code.
            this.imageView.setColorFilter(ContextCompat.getColor(activity.activity, R.color.blue_theme), PorterDuff.Mode.MULTIPLY);
        } else {
            this.imageView.setColorFilter(ContextCompat.getColor(activity.activity, R.color.grey), PorterDuff.Mode.MULTIPLY);
        }
    }
}
