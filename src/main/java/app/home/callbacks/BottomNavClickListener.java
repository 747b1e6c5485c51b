package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;

public final class BottomNavClickListener implements View.OnClickListener {
    public final BottomHomeNewFragment fragment;

    public BottomNavClickListener(BottomHomeNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Switches the bottom navigation to the Daily Quiz tab. The fragment's context must be a
     * HomeActivity or the cast throws.
     */
    @Override
    public final void onClick(View view) {
        ((HomeActivity) fragment.context).setBottom(R.id.action_daily_bottom);
    }
}
