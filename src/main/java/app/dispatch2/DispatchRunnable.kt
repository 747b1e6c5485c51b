package app.dispatch2

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.FullyDrawnReporter
import androidx.activity.i_2
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.app.n_2
import androidx.core.app.o_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.mediacodec.f_2
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.material.animation.AnimatableView
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.MultiViewUpdateListener
import com.google.android.material.internal.ToolbarUtils
import com.google.android.material.search.SearchBar
import com.google.android.material.search.a_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.common.util.concurrent.R0
import com.google.common.util.concurrent.Uninterruptibles
import download.PdfDownloadTask
import fade.FadeListener
import loader.AnimatedLoaderView
import sheet.SheetSettleTask
import tasks.LifecycleTask
import app.wrapper.CallbackAdapter

/**
 * `Runnable` that performs one of several actions on [target], selected by [kind].
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Each kind casts target to its own type, so a target of another type throws
     * ClassCastException. Any kind outside 0 to 28 takes the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> (target as com.phonepe.intent.sdk.ui.TransactionActivity).qwsnv()
            1 -> (target as com.google.android.material.carousel.CarouselLayoutManager).F()
            2 -> com.unity3d.services.ads.UnityAdsImplementation.a(target as com.unity3d.ads.IUnityAdsTokenListener)
            3 -> (target as status.StatusListener).onStatus("FAILED")
            4 -> {
                val view = target as SphericalGLSurfaceView
                val surface = view.m
                if (surface != null) {
                    for (listener in view.a) {
                        // Listeners learn of the destruction before the surface is released.
                        // Afterwards both fields are null, so a second run notifies nobody and
                        // releases nothing.
                        listener.onVideoSurfaceDestroyed(surface)
                    }
                }
                view.l?.release()
                surface?.release()
                view.l = null
                view.m = null
            }
            5 -> (target as com.google.android.material.motion.MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            6 -> {
                val workInitializer = target as WorkInitializer
                workInitializer.d.runCriticalSection(CallbackAdapter(workInitializer, 9))
            }
            7 -> {
                val searchBar = target as SearchBar
                val loadAnimationHelper = searchBar.f0
                val iterator = loadAnimationHelper.a.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as SearchBar.OnLoadAnimationCallback).onAnimationStart()
                }
                val textView: View = searchBar.textView
                val centerView: View? = searchBar.centerView
                val secondaryActionMenuItemView: View? = ToolbarUtils.getSecondaryActionMenuItemView(searchBar)
                val set = AnimatorSet()
                // The text fade starts 250 ms after the set and lasts 250 ms, so the text is
                // opaque at 500 ms.
                set.startDelay = 250L
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.addUpdateListener(MultiViewUpdateListener.alphaListener(textView))
                val interpolator: TimeInterpolator = AnimationUtils.LINEAR_INTERPOLATOR
                animator.interpolator = interpolator
                animator.duration = 250L
                set.play(animator)
                if (secondaryActionMenuItemView != null) {
                    val secondaryAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    secondaryAnimator.addUpdateListener(MultiViewUpdateListener.alphaListener(secondaryActionMenuItemView))
                    secondaryAnimator.interpolator = interpolator
                    secondaryAnimator.duration = 250L
                    set.play(secondaryAnimator)
                }
                set.addListener(a_2(loadAnimationHelper))
                loadAnimationHelper.d = set
                // Alpha is zeroed here because the alpha listeners only act while their animators
                // run, and the set waits 250 ms before starting.
                textView.alpha = 0.0f
                if (secondaryActionMenuItemView != null) {
                    secondaryActionMenuItemView.alpha = 0.0f
                }
                if (centerView is AnimatableView) {
                    centerView.startAnimation(CallbackAdapter(set, 11))
                } else if (centerView != null) {
                    // Fade the center view in and out before the text animation starts.
                    centerView.alpha = 0.0f
                    centerView.visibility = View.VISIBLE
                    val fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f)
                    fadeIn.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView))
                    fadeIn.interpolator = interpolator
                    // With h true the center view is opaque at 750 ms and, because fadeOut waits a
                    // further 750 ms, fully faded at 1750 ms. With h false it appears at once and
                    // is faded at 1000 ms.
                    fadeIn.duration = if (loadAnimationHelper.h) 250L else 0L
                    fadeIn.startDelay = if (loadAnimationHelper.h) 500L else 0L
                    val fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f)
                    fadeOut.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView))
                    fadeOut.interpolator = interpolator
                    fadeOut.duration = 250L
                    fadeOut.startDelay = 750L
                    val centerSet = AnimatorSet()
                    centerSet.playSequentially(fadeIn, fadeOut)
                    loadAnimationHelper.e = centerSet
                    // The text set is handed to this listener rather than started here.
                    centerSet.addListener(FadeListener(1, centerView, set))
                    centerSet.start()
                } else {
                    // With no center view only the text set runs, still after its 250 ms delay.
                    set.start()
                }
            }
            8 -> {
                val task = target as SheetSettleTask
                // Cleared before any other step, so it is already false if continueSettlingToState
                // runs.
                task.settlingPosted = false
                val behavior = task.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.o
                // While continueSettling(true) returns true, settling goes on. Once it stops, a is
                // called with the target state only when m equals 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    task.continueSettlingToState(task.targetState)
                } else if (behavior.m == 2) {
                    behavior.a(task.targetState)
                }
            }
            9 -> (target as androidx.activity.ComponentActivity).invalidateMenu()
            10 -> {
                val holder = target as i_2
                val pending = holder.b
                if (pending != null) {
                    pending.run()
                    // Cleared only after run() returns, so a runnable that throws stays in b.
                    holder.b = null
                }
            }
            11 -> androidx.activity.ComponentDialog.a(target as androidx.activity.ComponentDialog)
            12 -> {
                val reporter = target as FullyDrawnReporter
                synchronized(reporter.c) {
                    reporter.e = false
                    // Holding c makes clearing e and the d/f check a single step. b is invoked
                    // before fullyDrawnReported().
                    if (reporter.d == 0 && !reporter.f) {
                        reporter.b.invoke()
                        reporter.fullyDrawnReported()
                    }
                }
            }
            13 -> {
                val carousel = target as Carousel
                carousel.n.setTransitionDuration(carousel.A)
                // The same duration A is both set and passed. z below m picks state s, otherwise
                // t.
                if (carousel.z < carousel.m) {
                    carousel.n.transitionToState(carousel.s, carousel.A)
                } else {
                    carousel.n.transitionToState(carousel.t, carousel.A)
                }
            }
            14 -> {
                val activity = target as Activity
                // A finishing activity is left untouched.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26/27 the relaunch goes through the reflected method instead of recreate().
                        val isApi26or27 = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = o_2.f
                        // The reflective path needs f on API 26/27 and either e or d on every
                        // level; without them the plain recreate() at the end runs. On API 25, for
                        // example, f is not required and recreate() runs inside the registered
                        // callbacks.
                        if ((!isApi26or27 || relaunchMethod != null) && (o_2.e != null || o_2.d != null)) {
                            try {
                                val token = o_2.c.get(activity)
                                if (token != null) {
                                    val activityThread = o_2.b.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = n_2(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = o_2.g
                                        handler.post(LifecycleTask(4, callbacks, token, false))
                                        try {
                                            if (isApi26or27) {
                                                relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posted in finally, so it is queued even when the
                                            // relaunch throws; the catch below is then reached and
                                            // recreate() runs again.
                                            handler.post(LifecycleTask(5, application, callbacks, false))
                                        }
                                        // Skips the fallback recreate() once the relaunch has
                                        // returned normally.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate() below.
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            15 -> (target as kotlin.jvm.functions.Function0<*>).invoke()
            16 -> dispatchPauseAndStop()
            17 -> resetInvalidationTracker()
            // A null target is allowed and does nothing.
            18 -> (target as kotlinx.coroutines.Job?)?.cancel(null)
            19 -> {
                val collector = target as DefaultAnalyticsCollector
                val eventTime = collector.generateCurrentPlayerMediaPeriodEventTime()
                // The event is sent before k is released.
                collector.sendEvent(eventTime, 1028, PdfDownloadTask(eventTime, 4))
                collector.k.release()
            }
            20 -> (target as loader.LoaderController).setActive(true)
            21 -> {
                val loaderView = target as AnimatedLoaderView
                // Read once so that setPopupState and the field get the same value.
                val popupShowing = loaderView.autoCompleteTextView.isPopupShowing
                loaderView.setPopupState(popupShowing)
                loaderView.popupShowing = popupShowing
            }
            22 -> (target as com.google.android.material.textfield.TextInputLayout).d.requestLayout()
            23 -> (target as com.google.android.exoplayer2.w0_2).d()
            24 -> completeFlush()
            25 -> (target as com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper.Callback).onPrepared()
            26 -> (target as com.google.android.exoplayer2.ui.DefaultTimeBar).d(false)
            27 -> (target as com.google.android.exoplayer2.ui.StyledPlayerControlView).k()
            28 -> {
                val waiter = target as R0
                try {
                    // Blocks the running thread until d is done; an interrupt during the wait does
                    // not end it and is restored afterwards.
                    Uninterruptibles.getUninterruptibly(waiter.d)
                } catch (e: Throwable) {
                    // The outcome of the awaited future is ignored.
                }
                waiter.b.execute()
            }
            else -> com.unity3d.services.ads.operation.load.LoadOperationState.a(target as com.unity3d.services.ads.operation.load.LoadOperationState)
        }
    }

    // kind=16: dispatches the pending pause and stop events of the process lifecycle owner.
    private fun dispatchPauseAndStop() {
        val owner = target as androidx.lifecycle.ProcessLifecycleOwner
        owner.dispatchPauseIfNeeded()
        owner.dispatchStopIfNeeded()
    }

    // kind=17: under the tracker's lock, clears its pending flag, resets the trigger state and closes its closeable.
    private fun resetInvalidationTracker() {
        val tracker = target as androidx.room.InvalidationTracker
        // Holding o makes the three steps appear as one to other code that locks o.
        synchronized(tracker.o) {
            tracker.h = false
            tracker.j.resetTriggerState()
            tracker.i?.close()
        }
    }

    // kind=24: decrements the pending counter; a negative count reports an error, zero completes.
    private fun completeFlush() {
        val callback = target as f_2
        synchronized(callback.a) {
            // While l is set, the counter is left unchanged and no callback runs.
            if (!callback.l) {
                // For example, k = 1 becomes 0 and a() runs; k = 0 becomes -1 and b gets an
                // IllegalStateException; k = 3 becomes 2 and nothing else happens.
                val pending = --callback.k
                if (pending <= 0L) {
                    if (pending < 0L) {
                        callback.b(IllegalStateException())
                    } else {
                        callback.a()
                    }
                }
            }
        }
    }
}
