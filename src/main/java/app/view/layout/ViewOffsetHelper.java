/*
 * Moves a view away from its recorded layout position by a stored offset without laying it out
 * again. Offsets are measured from layoutLeft and layoutTop, and updateOffsets shifts the view by
 * the difference between that target and where the view stands now.
 */
package app.view.layout;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int offsetLeft;
    public int offsetTop;
    public boolean verticalOffsetEnabled = true;
    public boolean horizontalOffsetEnabled = true;

    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void updateOffsets() {
        // Example: with layoutTop 100, offsetTop 30 and a current top of 110, the shift is 30 - 10
        // = 20, which moves the top to 130, that is 100 + 30.
        final int targetTopOffset = offsetTop - (view.getTop() - layoutTop);
        ViewCompat.offsetTopAndBottom(view, targetTopOffset);
        final int targetLeftOffset = offsetLeft - (view.getLeft() - layoutLeft);
        ViewCompat.offsetLeftAndRight(view, targetLeftOffset);
    }

    /**
     * Returns true only when vertical offsets are enabled and the value actually changed, so a
     * caller can tell whether the view moved.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (verticalOffsetEnabled && offsetTop != offset) {
            offsetTop = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
