package indicator;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * Colour state of a linear indeterminate indicator, as LinearIndicatorState
 * (AnimatorCallbackAdapter id 5).
 */
public final class LinearIndeterminateState {
    public int colorIndex;
    public BaseProgressIndicatorSpec spec;
    public boolean colorChanged;
}
