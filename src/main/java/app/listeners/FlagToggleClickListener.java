/*
 * Toggles the section-review flag on the quiz solution section screen when the flag row of the
 * report dialog is tapped, and tints the flag icon to show the new state. MultiActionClickListener
 * kind 1 later reads this flag as the "Other" report option.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.QuizSolutionSectionActivity;

public final class FlagToggleClickListener implements View.OnClickListener {

    public final QuizSolutionSectionActivity activity;
    public final AppCompatImageView imageView;

    public FlagToggleClickListener(QuizSolutionSectionActivity activity, AppCompatImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        QuizSolutionSectionActivity activity = this.activity;
        // XOR with true inverts the flag, so false becomes true and true becomes false.
        boolean checked = activity.isSectionReviewed ^ true;
        activity.isSectionReviewed = checked;
        // A set flag tints the icon grey_10 and a cleared flag tints it black; MULTIPLY blends the
        // color into the icon's own pixels.
        if (checked) {
            imageView.setColorFilter(ContextCompat.getColor(activity.activity, R.color.grey_10), PorterDuff.Mode.MULTIPLY);
        } else {
            imageView.setColorFilter(ContextCompat.getColor(activity.activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        }
    }
}
