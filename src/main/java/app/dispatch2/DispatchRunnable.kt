package app.dispatch2

import loader.AnimatedLoaderView

/**
 * `Runnable` that performs one of several actions on [target], selected by [kind].
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Each kind casts target to its own type, so a target of another type throws
     * ClassCastException. Any other kind does nothing.
     */
    override fun run() {
        when (kind) {
            3 -> (target as status.StatusListener).onStatus("FAILED")
            5 -> (target as com.google.android.material.motion.MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            9 -> (target as androidx.activity.ComponentActivity).invalidateMenu()
            15 -> (target as kotlin.jvm.functions.Function0<*>).invoke()
            // A null target is allowed and does nothing.
            18 -> (target as kotlinx.coroutines.Job?)?.cancel(null)
            20 -> (target as loader.LoaderController).setActive(true)
            21 -> {
                val loaderView = target as AnimatedLoaderView
                // Read once so that setPopupState and the field get the same value.
                val popupShowing = loaderView.autoCompleteTextView.isPopupShowing
                loaderView.setPopupState(popupShowing)
                loaderView.popupShowing = popupShowing
            }
        }
    }
}
