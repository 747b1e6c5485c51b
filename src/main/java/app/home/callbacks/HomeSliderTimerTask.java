/*
 * Runs on the Timer's background thread and only posts the fragment's slider runnable to its
 * handler, so the slide change itself runs on the handler's thread.
 */
package app.home.callbacks;

import com.telrira.tezexam.fragment.BottomHomeNewFragment;

import java.util.TimerTask;

public final class HomeSliderTimerTask extends TimerTask {
    public final BottomHomeNewFragment fragment;
    public HomeSliderTimerTask(BottomHomeNewFragment fragment){
        super();
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        BottomHomeNewFragment fragment = this.fragment;
        fragment.sliderHandler.post(fragment.sliderRunnable);
    }
}
