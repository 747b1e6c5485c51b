package app.listeners;

import android.view.View;

/**
 * Consumes long presses on the post and quiz WebViews, so their text can't be selected or copied.
 * Indices 0-7 are the post sections, 8-19 the option views of the three quiz screens; every index
 * does the same.
 */
public final class LongClickBlocker implements View.OnLongClickListener {
    public final int index;

    public LongClickBlocker(int index) {
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
