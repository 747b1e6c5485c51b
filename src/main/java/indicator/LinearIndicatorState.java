package indicator;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * Colour state of a linear indicator: colorIndex picks the current colour of
 * spec.indicatorColors, and colorChanged tells the drawing that it moved (AnimatorCallbackAdapter
 * id 4).
 */
public final class LinearIndicatorState {
    public int colorIndex;
    public BaseProgressIndicatorSpec spec;
    public boolean colorChanged;
}
