package loader;

import android.animation.Animator;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * The animated view beside an auto-complete field that shows whether the field's popup is open.
 * popupShowing is the state last read from the field; animator is its animation, restarted after
 * each resetState (AnimatorCallbackAdapter id 8).
 */
public class AnimatedLoaderView {
    public AutoCompleteTextView autoCompleteTextView;
    public View targetView;
    public boolean popupShowing;
    public Animator animator;

    /** The target view shows the popup as open (activated) or closed. */
    public void setPopupState(boolean showing) {
        targetView.setActivated(showing);
    }

    /** Puts the target view back to the recorded popup state. */
    public void resetState() {
        setPopupState(popupShowing);
    }
}
