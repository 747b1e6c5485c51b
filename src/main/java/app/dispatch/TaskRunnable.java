/*
 * Packs one deferred action into a Runnable: the integer kind picks a branch of run, and two
 * untyped slots, target and payload, carry its inputs, cast to whatever that branch expects. The
 * low kinds (0, 1, 3, 4, 5 and 7) move values between a consumer, a finished Task, a
 * continuation's source, listener holders and a callable's result holder. Most later kinds copy a
 * native ad list from a loader into an activity or fragment and hand it to that screen's adapter,
 * while kind 23 starts a video extraction. Each kind must be paired with objects of the matching
 * types, since a mismatch shows up only as a ClassCastException inside run.
 */
package app.dispatch;

import androidx.core.util.Consumer;

import app.callbacks.ActivityCallback;
import app.tasks.CallableResultHolder;
import app.tasks.ContinuationHolder;
import app.tasks.ListenerHolder;

import com.github.kotvertolet.youtubejextractor.YoutubeJExtractor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.telrira.tezexam.activity.HomeCourseActivity;
import com.telrira.tezexam.activity.HomeMockActivity;
import com.telrira.tezexam.activity.HomePdfActivity;
import com.telrira.tezexam.activity.HomePostActivity;
import com.telrira.tezexam.activity.HomePrimeStuffActivity;
import com.telrira.tezexam.activity.HomeQuizActivity;
import com.telrira.tezexam.activity.HomeSubCourseActivity;
import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.activity.HomeSubPdfActivity;
import com.telrira.tezexam.activity.HomeSubPostActivity;
import com.telrira.tezexam.activity.HomeSubPrimeStuffActivity;
import com.telrira.tezexam.activity.HomeSubQuizActivity;
import com.telrira.tezexam.activity.HomeSubVideoActivity;
import com.telrira.tezexam.activity.HomeVideoActivity;
import com.telrira.tezexam.activity.MockCategoryActivity;
import com.telrira.tezexam.fragment.BottomMockFragment;
import com.telrira.tezexam.fragment.BottomPdfFragment;
import com.telrira.tezexam.fragment.BottomPostFragment;
import com.telrira.tezexam.fragment.BottomPrimeStuffFragment;
import com.telrira.tezexam.fragment.BottomQuizFragment;
import com.telrira.tezexam.fragment.BottomVideoFragment;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;

import java.util.concurrent.Callable;

// Runs one of several posted actions, selected by kind.
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch of run; every value without its own case, such as 2, 6, 29 or a negative
     * number, reaches the default branch and is treated as a bottom video fragment ad update.
     */
    public final int kind;
    /**
     * Read according to kind: a Consumer for 0, the finished Task for 1, 3, 4 and 5, a
     * CallableResultHolder for 7, a String for 23 and a NativeAdsLoader for every ad kind.
     */
    public final Object target;
    /**
     * Second input, also read according to kind: the value given to the consumer, a
     * ContinuationHolder, a ListenerHolder, the Callable to run, or the activity or fragment whose
     * ads are updated; kind 23 never reads it.
     */
    public final Object payload;

    /**
     * Arguments arrive as target then payload, the reverse of the order taken by the four-argument
     * constructor.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 4 handler: passes the finished task's exception to a failure listener, so target must
     * be a Task and payload a ListenerHolder.
     */
    private void notifyFailure() {
        // Reading and invoking the listener while holding the holder's lock keeps any change to
        // the listener made under that same lock from interleaving with the call.
        synchronized (((ListenerHolder) payload).lock) {
            OnFailureListener listener = (OnFailureListener) ((ListenerHolder) payload).listener;
            // A null listener is skipped, so nothing is reported and run returns normally.
            if (listener != null) {
                // checkNotNull throws NullPointerException when the task holds no exception, so
                // this path expects a task that actually failed.
                listener.onFailure(Preconditions.checkNotNull(((Task<?>) target).getException()));
            }
        }
    }

    /**
     * Kind 5 counterpart of notifyFailure, giving the task's result to a success listener under
     * the same lock and skipping a null listener.
     */
    private void notifySuccess() {
        synchronized (((ListenerHolder) payload).lock) {
            OnSuccessListener<Object> listener = (OnSuccessListener<Object>) ((ListenerHolder) payload).listener;
            if (listener != null) {
                // If the task did not succeed, getResult throws instead of reaching the listener,
                // so this path expects a successful task.
                listener.onSuccess(((Task<?>) target).getResult());
            }
        }
    }

    @Override
    public final void run() {
        // Every case ends in its own return, so no branch falls through into the next one.
        switch (kind) {
            // Kind 0 forwards payload, which may be null, to the Consumer held in target.
            case 0:
                ((Consumer) target).accept(payload);
                return;
            // Kind 1 settles the source inside the ContinuationHolder from the outcome of running
            // its continuation on the finished task in target.
            case 1:
                Task<?> task = (Task<?>) target;
                // A cancelled input cancels the source and returns before the continuation is run
                // at all.
                if (task.isCanceled()) {
                    ((ContinuationHolder) payload).source.setCanceled();
                    return;
                }
                // result is declared outside the try, so setResult runs only after then returns
                // normally; an exception thrown by setResult itself is not caught and leaves run.
                Object result;
                try {
                    // Every Exception thrown by the continuation is recorded on the source instead
                    // of escaping run; an Error is not caught here.
                    result = ((ContinuationHolder) payload).continuation.then(task);
                } catch (RuntimeExecutionException e2) {
                    // A RuntimeExecutionException, as thrown by getResult on a failed task, is
                    // unwrapped so the source fails with the original cause; a cause that is null
                    // or not an Exception leaves the wrapper itself as the failure.
                    if (e2.getCause() instanceof Exception) {
                        ((ContinuationHolder) payload).source.setException((Exception) e2.getCause());
                        return;
                    } else {
                        ((ContinuationHolder) payload).source.setException(e2);
                        return;
                    }
                } catch (Exception e3) {
                    ((ContinuationHolder) payload).source.setException(e3);
                    return;
                }
                ((ContinuationHolder) payload).source.setResult(result);
                return;
            // Kind 3 gives the task to a completion listener whatever its outcome, reading the
            // listener under the holder's lock and skipping it when null.
            case 3:
                synchronized (((ListenerHolder) payload).lock) {
                    OnCompleteListener listener = (OnCompleteListener) ((ListenerHolder) payload).listener;
                    if (listener != null) {
                        listener.onComplete((Task) target);
                    }
                }
                return;
            // Kinds 4 and 5 share the lock-and-null-check pattern of kind 3, split into helpers
            // that differ only in what they read from the task.
            case 4:
                notifyFailure();
                return;
            case 5:
                notifySuccess();
                return;
            // Kind 7 runs the Callable in payload on the current thread and stores either its
            // value or its failure in the CallableResultHolder in target.
            case 7:
                // Exception is caught before Throwable, so ordinary failures are stored unwrapped;
                // an Error or other Throwable is wrapped in RuntimeException so the holder always
                // receives an Exception.
                try {
                    ((CallableResultHolder) target).setResult(((Callable<Object>) payload).call());
                    return;
                } catch (Exception e9) {
                    ((CallableResultHolder) target).setException(e9);
                    return;
                } catch (Throwable th) {
                    ((CallableResultHolder) target).setException(new RuntimeException(th));
                    return;
                }
            // Kind 8 sets the pattern shared by the ad kinds: the loader's list always replaces
            // the screen's nativeAds, but only a list of exactly two ads reaches the adapter,
            // together with ad_position 0 and a refresh.
            case 8:
                ((HomeCourseActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                // With 0, 1 or 3 ads the screen's field changes while the adapter keeps its
                // previous list; a null list from getAdList makes size throw NullPointerException.
                if (((HomeCourseActivity) payload).nativeAds.size() == 2) {
                    ((HomeCourseActivity) payload).categoryAdapter.ad_position = 0;
                    ((HomeCourseActivity) payload).categoryAdapter.nativeAdList = ((HomeCourseActivity) payload).nativeAds;
                    ((HomeCourseActivity) payload).categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Kind 9 repeats kind 8 for HomeMockActivity, whose adapter is held in mockAdapter.
            case 9:
                ((HomeMockActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeMockActivity) payload).nativeAds.size() == 2) {
                    ((HomeMockActivity) payload).mockAdapter.ad_position = 0;
                    ((HomeMockActivity) payload).mockAdapter.nativeAdList = ((HomeMockActivity) payload).nativeAds;
                    ((HomeMockActivity) payload).mockAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Kind 10 repeats the pattern for HomePdfActivity through its pdfAdapter field.
            case 10:
                ((HomePdfActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomePdfActivity) payload).nativeAds.size() == 2) {
                    ((HomePdfActivity) payload).pdfAdapter.ad_position = 0;
                    ((HomePdfActivity) payload).pdfAdapter.nativeAdList = ((HomePdfActivity) payload).nativeAds;
                    ((HomePdfActivity) payload).pdfAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Kinds 11 through 21 each use the screen's field named adapter; only the activity
            // class changes from case to case.
            case 11:
                ((HomePostActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomePostActivity) payload).nativeAds.size() == 2) {
                    ((HomePostActivity) payload).adapter.ad_position = 0;
                    ((HomePostActivity) payload).adapter.nativeAdList = ((HomePostActivity) payload).nativeAds;
                    ((HomePostActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 12:
                ((HomePrimeStuffActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomePrimeStuffActivity) payload).nativeAds.size() == 2) {
                    ((HomePrimeStuffActivity) payload).adapter.ad_position = 0;
                    ((HomePrimeStuffActivity) payload).adapter.nativeAdList = ((HomePrimeStuffActivity) payload).nativeAds;
                    ((HomePrimeStuffActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 13:
                ((HomeQuizActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeQuizActivity) payload).nativeAds.size() == 2) {
                    ((HomeQuizActivity) payload).adapter.ad_position = 0;
                    ((HomeQuizActivity) payload).adapter.nativeAdList = ((HomeQuizActivity) payload).nativeAds;
                    ((HomeQuizActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Kinds 14 to 20 cover the sub-screens, each paired with the activity cast on its
            // first line.
            case 14:
                ((HomeSubCourseActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeSubCourseActivity) payload).nativeAds.size() == 2) {
                    ((HomeSubCourseActivity) payload).adapter.ad_position = 0;
                    ((HomeSubCourseActivity) payload).adapter.nativeAdList = ((HomeSubCourseActivity) payload).nativeAds;
                    ((HomeSubCourseActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 15:
                ((HomeSubMockActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeSubMockActivity) payload).nativeAds.size() == 2) {
                    ((HomeSubMockActivity) payload).adapter.ad_position = 0;
                    ((HomeSubMockActivity) payload).adapter.nativeAdList = ((HomeSubMockActivity) payload).nativeAds;
                    ((HomeSubMockActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 16:
                ((HomeSubPdfActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeSubPdfActivity) payload).nativeAds.size() == 2) {
                    ((HomeSubPdfActivity) payload).adapter.ad_position = 0;
                    ((HomeSubPdfActivity) payload).adapter.nativeAdList = ((HomeSubPdfActivity) payload).nativeAds;
                    ((HomeSubPdfActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 17:
                ((HomeSubPostActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeSubPostActivity) payload).nativeAds.size() == 2) {
                    ((HomeSubPostActivity) payload).adapter.ad_position = 0;
                    ((HomeSubPostActivity) payload).adapter.nativeAdList = ((HomeSubPostActivity) payload).nativeAds;
                    ((HomeSubPostActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 18:
                ((HomeSubPrimeStuffActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeSubPrimeStuffActivity) payload).nativeAds.size() == 2) {
                    ((HomeSubPrimeStuffActivity) payload).adapter.ad_position = 0;
                    ((HomeSubPrimeStuffActivity) payload).adapter.nativeAdList = ((HomeSubPrimeStuffActivity) payload).nativeAds;
                    ((HomeSubPrimeStuffActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 19:
                ((HomeSubQuizActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeSubQuizActivity) payload).nativeAds.size() == 2) {
                    ((HomeSubQuizActivity) payload).adapter.ad_position = 0;
                    ((HomeSubQuizActivity) payload).adapter.nativeAdList = ((HomeSubQuizActivity) payload).nativeAds;
                    ((HomeSubQuizActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 20:
                ((HomeSubVideoActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeSubVideoActivity) payload).nativeAds.size() == 2) {
                    ((HomeSubVideoActivity) payload).adapter.ad_position = 0;
                    ((HomeSubVideoActivity) payload).adapter.nativeAdList = ((HomeSubVideoActivity) payload).nativeAds;
                    ((HomeSubVideoActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Kind 21 is the last activity case that uses adapter; kind 22 returns to a
            // categoryAdapter field like kind 8.
            case 21:
                ((HomeVideoActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((HomeVideoActivity) payload).nativeAds.size() == 2) {
                    ((HomeVideoActivity) payload).adapter.ad_position = 0;
                    ((HomeVideoActivity) payload).adapter.nativeAdList = ((HomeVideoActivity) payload).nativeAds;
                    ((HomeVideoActivity) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Kind 22 repeats the pattern for MockCategoryActivity through categoryAdapter.
            case 22:
                ((MockCategoryActivity) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((MockCategoryActivity) payload).nativeAds.size() == 2) {
                    ((MockCategoryActivity) payload).categoryAdapter.ad_position = 0;
                    ((MockCategoryActivity) payload).categoryAdapter.nativeAdList = ((MockCategoryActivity) payload).nativeAds;
                    ((MockCategoryActivity) payload).categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 23:
                // Kind 23 hands the String in target to YoutubeJExtractor.extract and passes this
                // runnable itself, together with the number 29, to an ActivityCallback; payload is
                // never read.
                new YoutubeJExtractor().extract((String) target, new ActivityCallback(this, 29));
                return;
            // From kind 24 on the screens are bottom fragments; kinds 24, 25 and 26 use
            // mockAdapter, pdfAdapter and postAdapter in turn.
            case 24:
                ((BottomMockFragment) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((BottomMockFragment) payload).nativeAds.size() == 2) {
                    ((BottomMockFragment) payload).mockAdapter.ad_position = 0;
                    ((BottomMockFragment) payload).mockAdapter.nativeAdList = ((BottomMockFragment) payload).nativeAds;
                    ((BottomMockFragment) payload).mockAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 25:
                ((BottomPdfFragment) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((BottomPdfFragment) payload).nativeAds.size() == 2) {
                    ((BottomPdfFragment) payload).pdfAdapter.ad_position = 0;
                    ((BottomPdfFragment) payload).pdfAdapter.nativeAdList = ((BottomPdfFragment) payload).nativeAds;
                    ((BottomPdfFragment) payload).pdfAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 26:
                ((BottomPostFragment) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((BottomPostFragment) payload).nativeAds.size() == 2) {
                    ((BottomPostFragment) payload).postAdapter.ad_position = 0;
                    ((BottomPostFragment) payload).postAdapter.nativeAdList = ((BottomPostFragment) payload).nativeAds;
                    ((BottomPostFragment) payload).postAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Kinds 27 and 28 use the fragment's field named adapter, as the default branch does.
            case 27:
                ((BottomPrimeStuffFragment) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((BottomPrimeStuffFragment) payload).nativeAds.size() == 2) {
                    ((BottomPrimeStuffFragment) payload).adapter.ad_position = 0;
                    ((BottomPrimeStuffFragment) payload).adapter.nativeAdList = ((BottomPrimeStuffFragment) payload).nativeAds;
                    ((BottomPrimeStuffFragment) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 28:
                ((BottomQuizFragment) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((BottomQuizFragment) payload).nativeAds.size() == 2) {
                    ((BottomQuizFragment) payload).adapter.ad_position = 0;
                    ((BottomQuizFragment) payload).adapter.nativeAdList = ((BottomQuizFragment) payload).nativeAds;
                    ((BottomQuizFragment) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Reached by kind 29 and every other value without its own case, each treated as a
            // BottomVideoFragment ad update, so objects of other types fail with
            // ClassCastException.
            default:
                ((BottomVideoFragment) payload).nativeAds = ((NativeAdsLoader) target).getAdList();
                if (((BottomVideoFragment) payload).nativeAds.size() == 2) {
                    ((BottomVideoFragment) payload).adapter.ad_position = 0;
                    ((BottomVideoFragment) payload).adapter.nativeAdList = ((BottomVideoFragment) payload).nativeAds;
                    ((BottomVideoFragment) payload).adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    // Takes the payload first; the flag only selects this overload.
    public TaskRunnable(int kind, Object payload, Object target, boolean swapped) {
        // Example: new TaskRunnable(7, callable, holder, true) stores callable as payload and
        // holder as target, the layout that the kind 7 branch casts them to.
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
