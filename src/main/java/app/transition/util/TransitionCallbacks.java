/*
 * Adapts start and end notifications that carry a direction flag to a TransitionListener's
 * single-argument callbacks.
 */
package app.transition.util;

import androidx.transition.Transition;

// Forwards the two-argument listener callbacks to their single-argument forms.
public abstract class TransitionCallbacks {

    /**
     * isReverse is ignored, so forward and reverse runs reach the listener in exactly the same
     * way.
     */
    public static void notifyTransitionStart(
        Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        listener.onTransitionStart(transition);
    }

    public static void notifyTransitionEnd(
        Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        listener.onTransitionEnd(transition);
    }
}
