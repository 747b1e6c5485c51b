package indicator;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * Colour state of a circular indeterminate indicator: colorIndex picks the current colour of
 * spec.indicatorColors (AnimatorCallbackAdapter id 3 steps it on each repeat).
 */
public final class CircularIndicatorState {
    public int colorIndex;
    public BaseProgressIndicatorSpec spec;
}
