/*
 * Runs one UI step, picked by index, on the screen object held in target. A holder is built with a
 * screen and an index and handed to a handler or view to run later; run() casts target to the
 * class that belongs to that index and acts on it. Four indices send a payment check through
 * VolleyApi. The body comes from orderParams, and the reply goes to an ActivityCallback that is
 * given this holder, so the reply side can reach the same screen. Any index outside 1 to 29 does
 * nothing, and a target of the wrong class for its index throws ClassCastException when run()
 * executes.
 */
package app.tasks;

import app.callbacks.ActivityCallback;
import app.listeners.StartingAdCompleteListener;

import com.telrira.tezexam.BaseApplication;
import com.telrira.tezexam.activity.CoinsHistoryActivity;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.activity.CourseOrdersActivity;
import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.HomeCourseActivity;
import com.telrira.tezexam.activity.HomeMockActivity;
import com.telrira.tezexam.activity.HomePdfActivity;
import com.telrira.tezexam.activity.HomePostActivity;
import com.telrira.tezexam.activity.HomePrimeStuffActivity;
import com.telrira.tezexam.activity.HomeQuizActivity;
import com.telrira.tezexam.activity.HomeVideoActivity;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.activity.MockListActivity;
import com.telrira.tezexam.activity.MockOrdersActivity;
import com.telrira.tezexam.activity.NotificationActivity;
import com.telrira.tezexam.activity.PostListActivity;
import com.telrira.tezexam.activity.QuizListActivity;
import com.telrira.tezexam.activity.StartingActivity;
import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;
import com.telrira.tezexam.activity.VideoListActivity;
import com.telrira.tezexam.fragment.BottomEbookFragment;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.fragment.BottomMockFragment;
import com.telrira.tezexam.fragment.BottomPdfFragment;
import com.telrira.tezexam.fragment.BottomPostFragment;
import com.telrira.tezexam.fragment.BottomPrimeStuffFragment;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

/**
 * Delayed or posted screen step, chosen by index. Indices follow the target classes in name order:
 * activities 1 to 23, then fragments 24 to 29. Most stop the screen's pull-to-refresh spinner after
 * a load. 2, 4, 15 and 22 verify a Razorpay order 10 s after the checkout callback; the reply goes
 * to ActivityCallback, which reads the checkout screen back from target. 7 ends the back-to-exit
 * window, 21 goes on from the splash screen and 25 moves the home slider one page on.
 */
public final class ActivityIndexHolder implements Runnable {
    /**
     * The screen this step acts on, typed as Object so one class can serve every screen; its real
     * class must match index.
     */
    public final Object target;
    /**
     * Chooses both the cast and the action in run(); it never changes after construction.
     */
    public final int index;

    /**
     * Nothing is checked here, so a wrong pairing of target and index only shows up as a
     * ClassCastException inside run().
     */
    public ActivityIndexHolder(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        // The switch has no default branch, so an unknown index returns quietly without touching
        // target.
        switch (index) {
            // Cases that only call setRefreshing(false) hide the pull-to-refresh spinner; they do
            // nothing else to the screen's data.
            case 1:
                ((CoinsHistoryActivity) target).swipeRefreshLayout.setRefreshing(false);
                break;
            case 2: {
                CourseCheckoutActivity activity = (CourseCheckoutActivity) target;
                // The 11 is an ActivityCallback kind, not an index of this class; index 11 here
                // means HomePostActivity. This checkout supplies its context through its field
                // named activity.
                new VolleyApi(activity.activity, Constant.VERIFY_PAYMENT, orderParams(activity.orderId), new ActivityCallback(this, 11)).getResponse();
                break;
            }
            case 3:
                ((CourseOrdersActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 4: {
                EbookCheckoutActivity activity = (EbookCheckoutActivity) target;
                // The e-book checkout supplies its context through thisActivity, and its reply
                // goes to ActivityCallback kind 13.
                new VolleyApi(activity.thisActivity, Constant.VERIFY_PAYMENT, orderParams(activity.orderId), new ActivityCallback(this, 13)).getResponse();
                break;
            }
            case 5:
                ((EbookListActivity) target).swipeRefreshLayout.setRefreshing(false);
                break;
            case 6:
                ((EbookOrdersActivity) target).swipeRefreshLayout.setRefreshing(false);
                break;
            case 7:
                // A back press after this no longer closes the app.
                ((HomeActivity) target).exitPending = false;
                break;
            case 8:
                ((HomeCourseActivity) target).swipeRefresh.setRefreshing(false);
                break;
            case 9:
                ((HomeMockActivity) target).swipeRefresh.setRefreshing(false);
                break;
            case 10:
                ((HomePdfActivity) target).swipeRefresh.setRefreshing(false);
                break;
            case 11:
                ((HomePostActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 12:
                ((HomePrimeStuffActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 13:
                ((HomeQuizActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 14:
                ((HomeVideoActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 15: {
                MockCheckoutActivity activity = (MockCheckoutActivity) target;
                // The mock checkout follows the same path as case 2, using its activity field and
                // ActivityCallback kind 19.
                new VolleyApi(activity.activity, Constant.VERIFY_PAYMENT, orderParams(activity.orderId), new ActivityCallback(this, 19)).getResponse();
                break;
            }
            case 16:
                ((MockListActivity) target).swipeRefresh.setRefreshing(false);
                break;
            case 17:
                ((MockOrdersActivity) target).swipeRefresh.setRefreshing(false);
                break;
            case 18:
                ((NotificationActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 19:
                ((PostListActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 20:
                ((QuizListActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 21: {
                // The splash flow goes on once the app open ad has been shown or skipped.
                StartingActivity activity = (StartingActivity) target;
                ((BaseApplication) activity.getApplication()).showAdIfAvailable(activity, new StartingAdCompleteListener(activity));
                break;
            }
            case 22: {
                // ActivityCallback has no kind of its own for this screen; 27 takes its default
                // branch, which handles the pass checkout.
                SubscriptionCheckoutActivity activity = (SubscriptionCheckoutActivity) target;
                // The subscription checkout supplies its context through activityContext instead.
                new VolleyApi(activity.activityContext, Constant.VERIFY_PAYMENT, orderParams(activity.orderId), new ActivityCallback(this, 27)).getResponse();
                break;
            }
            case 23:
                ((VideoListActivity) target).refreshLayout.setRefreshing(false);
                break;
            case 24:
                ((BottomEbookFragment) target).swipeRefresh.setRefreshing(false);
                break;
            case 25: {
                // Wraps from the last page back to the first.
                BottomHomeNewFragment fragment = (BottomHomeNewFragment) target;
                // Example: with sliderCount 4, position 3 becomes (3 + 1) % 4 = 0, and position 1
                // becomes 2. A sliderCount of zero makes this remainder throw ArithmeticException.
                fragment.sliderPosition = (fragment.sliderPosition + 1) % fragment.sliderCount;
                // The new position is stored before the page changes, so the next run counts on
                // from it; true animates the move instead of jumping.
                fragment.sliderPager.setCurrentItem(fragment.sliderPosition, true);
                break;
            }
            case 26:
                ((BottomMockFragment) target).swipeRefresh.setRefreshing(false);
                break;
            case 27:
                ((BottomPdfFragment) target).swipeRefresh.setRefreshing(false);
                break;
            case 28:
                ((BottomPostFragment) target).swipeRefresh.setRefreshing(false);
                break;
            case 29:
                ((BottomPrimeStuffFragment) target).swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    /**
     * Builds the body of the payment check: a new map on each call with the single key "orderid"
     * set to the checkout's orderId. HashMap accepts a null value, so a null orderId is passed
     * along as is.
     */
    private static HashMap<String, String> orderParams(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        return params;
    }
}
