/*
 * One animator listener class serves several targets, and callbackId chooses both the behaviour
 * and the type that target is cast to. Id 2 builds a circular-reveal cache when the animation
 * starts and destroys it when it ends. Id 8 resets an animated loader and starts its animator when
 * an animation ends. Ids 3, 4 and 5 step a progress indicator state to a later color on each
 * repeat. Any other id, and every cancel, goes to the empty base-class handlers.
 */
package ui.animation;

import indicator.CircularIndicatorState;
import indicator.LinearIndicatorState;
import indicator.LinearIndeterminateState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import loader.AnimatedLoaderView;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int callbackId;
    /**
     * This must be the type that callbackId expects, or the handler that casts it throws
     * ClassCastException.
     */
    public final Object target;

    public AnimatorCallbackAdapter(Object target, int callbackId) {
        super();
        this.callbackId = callbackId;
        this.target = target;
        }

    @Override
    public void onAnimationEnd(Animator p0) {
        switch (callbackId) {
            case 2:
            {
                ((CircularRevealWidget)target).destroyCircularRevealCache();
                break;
            }
            case 8:
            {
                AnimatedLoaderView v = (AnimatedLoaderView)target;
                v.resetState();
                // Starting the loader's animator from this end callback makes it run again after
                // each completed animation.
                v.animator.start();
                break;
            }
            default:
                super.onAnimationEnd(p0);
        }
    }

    @Override
    public void onAnimationStart(Animator p0) {
        switch (callbackId) {
            case 2:
            {
                ((CircularRevealWidget)target).buildCircularRevealCache();
                break;
            }
            default:
                super.onAnimationStart(p0);
        }
    }

    @Override
    public void onAnimationRepeat(Animator p0) {
        switch (callbackId) {
            case 3:
            {
                super.onAnimationRepeat(p0);
                CircularIndicatorState v = (CircularIndicatorState)target;
                // Moves four colors per repeat, wrapping at the palette size. With 3 colors, index
                // 0 becomes 1, then 2, then 0.
                v.colorIndex = (v.colorIndex + 4) % v.spec.indicatorColors.length;
                break;
            }
            case 4:
            {
                super.onAnimationRepeat(p0);
                LinearIndicatorState v = (LinearIndicatorState)target;
                v.colorIndex = (v.colorIndex + 1) % v.spec.indicatorColors.length;
                // Unlike id 3, ids 4 and 5 move one color at a time and also set colorChanged.
                v.colorChanged = true;
                break;
            }
            case 5:
            {
                super.onAnimationRepeat(p0);
                LinearIndeterminateState v = (LinearIndeterminateState)target;
                v.colorIndex = (v.colorIndex + 1) % v.spec.indicatorColors.length;
                v.colorChanged = true;
                break;
            }
            default:
                super.onAnimationRepeat(p0);
        }
    }

    @Override
    public void onAnimationCancel(Animator p0) {
        switch (callbackId) {
            default:
                super.onAnimationCancel(p0);
        }
    }
}
