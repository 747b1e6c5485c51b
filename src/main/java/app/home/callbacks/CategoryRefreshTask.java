package app.home.callbacks;

import androidx.fragment.app.Fragment;

import com.telrira.tezexam.fragment.BottomQuizFragment;
import com.telrira.tezexam.fragment.BottomVideoFragment;

/**
 * Posted to a category tab's swipe layout once its load ends, on success and error alike. Index 0
 * is the quiz tab, 1 the video tab; both stop the refresh spinner.
 */
public final class CategoryRefreshTask implements Runnable {
    public final Fragment fragment;
    public final int index;

    public CategoryRefreshTask(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                ((BottomQuizFragment) fragment).swipeRefreshLayout.setRefreshing(false);
                break;
            case 1:
                ((BottomVideoFragment) fragment).swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }
}
