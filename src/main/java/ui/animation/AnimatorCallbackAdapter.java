package ui.animation;

import indicator.CircularIndicatorState;
import indicator.LinearIndicatorState;
import indicator.LinearIndeterminateState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import loader.AnimatedLoaderView;

import com.google.android.gms.ads.internal.overlay.zzu;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.internal.StateListAnimator;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.slider.d_2;
import com.google.android.material.tooltip.TooltipDrawable;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;

/**
 * One listener type that serves many targets, chosen by callbackId. Each id fixes the target's
 * class, so a mismatched target throws ClassCastException. Ids not listed in a callback fall
 * through to the empty adapter method.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int callbackId;
    public final Object target;

    public AnimatorCallbackAdapter(Object target, int callbackId) {
        super();
        this.callbackId = callbackId;
        this.target = target;
        }

    @Override
    public void onAnimationEnd(Animator p0) {
        switch (callbackId) {
            case 0:
            {
                HideBottomViewOnScrollBehavior v = (HideBottomViewOnScrollBehavior)target;
                v.n = null;
                break;
            }
            case 1:
            {
                BottomSheetBehavior v = (BottomSheetBehavior)target;
                v.l(5);

                Reference<View> viewRef = v.b0;
                // The reference may be unset or already cleared, so both are checked before
                // requestLayout.
                if (viewRef != null && viewRef.get() != null) {
                    ((View) v.b0.get()).requestLayout();
                }
                break;
            }
            case 2:
            {
                ((CircularRevealWidget)target).destroyCircularRevealCache();
                break;
            }
            case 6:
            {
                SideSheetBehavior v = (SideSheetBehavior)target;
                v.a(5);

                Reference<View> viewRef = v.v;
                // Same guard as for BottomSheetBehavior: skip layout when the view is gone.
                if (viewRef != null && viewRef.get() != null) {
                    ((View) v.v.get()).requestLayout();
                }
                break;
            }
            case 7:
            {
                ActionBarOverlayLayout v = (ActionBarOverlayLayout)target;
                v.B = null;
                // Cancel runs this same reset, so an interrupted animation also clears B and o.
                v.o = false;
                break;
            }
            case 8:
            {
                AnimatedLoaderView v = (AnimatedLoaderView)target;
                v.resetState();
                // Restarting from the end callback makes the animation loop after each reset.
                v.animator.start();
                break;
            }
            case 9:
            {
                zzu v = (zzu)target;
                // Disabled in onAnimationStart and re-enabled on both end and cancel, so a
                // cancelled animation does not leave it disabled.
                v.setEnabled(true);
                v.a.setEnabled(true);
                break;
            }
            case 10:
            {
                StateListAnimator v = (StateListAnimator)target;
                // Clears c only when it still refers to the animator that ended, so a newer
                // animator stored there is kept.
                if (v.c == p0) {
                    v.c = null;
                }
                break;
            }
            case 11:
            {
                super.onAnimationEnd(p0);
                d_2 slider = (d_2) target;
                ViewOverlayImpl contentViewOverlay = ViewUtils.getContentViewOverlay(slider);
                // Removes every tooltip drawable in q from the content view overlay.
                Iterator<TooltipDrawable> it = slider.q.iterator();
                while (it.hasNext()) {
                    contentViewOverlay.remove(it.next());
                }
                break;
            }
            case 12:
            {
                ExpandableTransformationBehavior v = (ExpandableTransformationBehavior)target;
                v.b = null;
                break;
            }
            case 13:
            {
                Transition v = (Transition)target;
                v.end();
                // Detaching prevents a later run of the same animator from ending the transition
                // again.
                p0.removeListener(this);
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
            case 9:
            {
                zzu v = (zzu)target;
                v.setEnabled(false);
                v.a.setEnabled(false);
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
                // Steps four colors per repeat, wrapping around. With 3 colors, index 0 goes to 1
                // and then to 2. An empty color array throws ArithmeticException.
                v.colorIndex = (v.colorIndex + 4) % v.spec.indicatorColors.length;
                break;
            }
            case 4:
            {
                super.onAnimationRepeat(p0);
                LinearIndicatorState v = (LinearIndicatorState)target;
                // Steps one color per repeat and flags the change. An empty color array throws
                // ArithmeticException.
                v.colorIndex = (v.colorIndex + 1) % v.spec.indicatorColors.length;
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
            case 7:
            {
                ActionBarOverlayLayout v = (ActionBarOverlayLayout)target;
                v.B = null;
                v.o = false;
                break;
            }
            case 9:
            {
                zzu v = (zzu)target;
                v.setEnabled(true);
                v.a.setEnabled(true);
                break;
            }
            default:
                super.onAnimationCancel(p0);
        }
    }
}
