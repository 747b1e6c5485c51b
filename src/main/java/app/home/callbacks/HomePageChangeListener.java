/*
 * Keeps the home image slider in step with the user: a drag restarts the auto-scroll timer,
 * scrolling records the current page, and selecting a page moves the highlighted indicator dot.
 */
package app.home.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.telrira.tezexam.fragment.BottomHomeNewFragment;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final BottomHomeNewFragment fragment;
    public HomePageChangeListener(BottomHomeNewFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onPageScrollStateChanged(int i) {
        // Restart the auto-scroll timer once the user starts dragging
        if (i == 1) {
            // The pending callback and the timer are cancelled only when all three objects exist,
            // so the first drag simply starts a timer.
            if (fragment.sliderHandler != null && fragment.sliderRunnable != null && fragment.sliderTimer != null) {
                fragment.sliderHandler.removeCallbacks(fragment.sliderRunnable);
                fragment.sliderTimer.cancel();
            }
            fragment.startSliderTimer();
        }
    }
    @Override
    public final void onPageScrolled(int i, float v, int i1) {
        // Records the index of the leftmost visible page on each scroll step.
        fragment.sliderPosition = i;
    }
    @Override
    public final void onPageSelected(int i) {
        BottomHomeNewFragment fragment = this.fragment;
        // Sets every dot below sliderCount to one drawable and then gives the selected page's dot
        // another, so indicatorDots needs at least sliderCount entries.
        for (int i2 = 0; i2 < fragment.sliderCount; i2++) {
            fragment.indicatorDots[i2].setImageDrawable(fragment.context.getResources().getDrawable(2131230910));
        }
        fragment.indicatorDots[i].setImageDrawable(fragment.context.getResources().getDrawable(2131230915));
    }
}
