/*
 * Installs a StateListAnimator that animates a view's elevation according to its state, following
 * Material's liftable and lifted app bar states. The animation length comes from the Material
 * library's app bar elevation duration.
 */
package app.view.layout;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

/**
 * The class is abstract and has only static members, so it is used through its static method and
 * cannot be instantiated directly.
 */
public abstract class ElevationHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS =
            new int[] {android.R.attr.stateListAnimator};

    public static void applyElevationAnimator(View view, float carbonElevationHairline) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        // Liftable but not lifted: no elevation; enabled otherwise: the given elevation.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A StateListAnimator uses the first entry whose states match, so this
        // liftable-but-not-lifted entry must come before the plain enabled one. The negative id
        // means the lifted state must be absent.
        stateListAnimator.addState(
                new int[] {
                        android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted
                },
                ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(duration));
        stateListAnimator.addState(
                new int[] {android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", carbonElevationHairline)
                        .setDuration(duration));
        // The empty state set matches any state, so a view that is not enabled drops to elevation
        // 0 at once, with zero duration.
        stateListAnimator.addState(
                new int[0], ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }
}
