/*
 * Reacts when a transition inside a TransitionSet is cancelled by updating that set.
 */
package app.transition.util;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

public final class TransitionSetCancelListener extends TransitionListenerAdapter {
    public final TransitionSet transitionSet;

    public TransitionSetCancelListener(TransitionSet transitionSet) {
        super();
        this.transitionSet = transitionSet;
    }

    @Override
    public final void onTransitionCancel(final Transition transition) {
        final TransitionSet transitionSet;
        transitionSet = this.transitionSet;
        // Removes the cancelled transition from U first; then, only if j() returns false, it calls
        // l with o_2.h, sets G to true and calls l with o_2.g, in that order.
        transitionSet.U.remove(transition);
        if (!transitionSet.j()) {
            transitionSet.l(transitionSet, androidx.transition.o_2.h, false);
            transitionSet.G = true;
            transitionSet.l(transitionSet, androidx.transition.o_2.g, false);
        }
    }
}
