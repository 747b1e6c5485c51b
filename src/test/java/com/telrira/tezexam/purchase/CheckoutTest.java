/*
 * Robolectric tests of course checkout for course 102's package at 299 rupees, run by a signed-in
 * user holding coins. They cover coupons checked by the server, a PhonePe payment answered paid or
 * cancelled, and a price fully covered by coupon and coins. Static helpers drive the checkout:
 * courseCheckout opens it and waits for its progress dialog, applyCoupon and showsSnackbar enter a
 * code and read the answer, and answerPayment sends the PhonePe screen's result back to the
 * checkout. A payment can only be answered after the checkout has started that screen, and
 * answerPaid marks the transaction paid on the backend before the screen answers.
 */
package com.telrira.tezexam.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.phonepe.intent.sdk.ui.OpenIntentTransactionActivity;
import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.activity.CourseOrderThankActivity;
import com.telrira.tezexam.activity.CourseOrdersActivity;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/**
 * Course checkout against the backend stand-in: coupon codes checked by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @BeforeClass
    public static void server() {
        AppHost.backend();
    }

    /**
     * Each test gets a fresh application signed in as user 1 before the checkout opens.
     */
    @Before
    public void signIn() {
        AppHost.setUpApplication();
        // Seed user 1 holds 500 coins, worth 50 rupees at the server's 10 coins a rupee.
        new SessionManager(RuntimeEnvironment.getApplication())
                .setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "device-1");
    }

    @Test
    public void couponCodesAreCheckedByTheServer() {
        CourseCheckoutActivity checkout = courseCheckout();
        // A code of spaces only is answered with the empty-code message.
        applyCoupon(checkout, "  ");
        assertTrue(showsSnackbar(checkout, "Enter Coupon Code"));
        applyCoupon(checkout, "NOPE");
        assertTrue(showsSnackbar(checkout, "Coupon code is not available."));
        applyCoupon(checkout, "MOCK30");
        assertTrue(showsSnackbar(checkout, "This coupon code is not apply on this course"));
        applyCoupon(checkout, "BIG500");
        assertTrue(showsSnackbar(checkout, "Total amount must be greater than ₹ 500 for this coupon code."));
        // After four rejected codes no coupon stays set, and the total is 299 less the 50 rupees
        // from 500 coins, which is 249.
        assertEquals("", checkout.couponCode);
        assertEquals("₹ 249", checkout.totalText.getText().toString());

        applyCoupon(checkout, "SAVE10");
        assertTrue(showsSnackbar(checkout, "Applied coupon code"));
        // SAVE10 takes a tenth of the 299 price: 29.9.
        assertEquals("- ₹ 29.9", checkout.discountText.getText().toString());
        // 249 less 29.9 leaves 219.1, so the discount applies on top of the coins.
        assertEquals("₹ 219.1", checkout.totalText.getText().toString());
    }

    @Test
    public void anUnpaidPaymentSavesNoOrder() {
        CourseCheckoutActivity checkout = courseCheckout();
        click(checkout, R.id.phonepeButton);
        answerUnpaid(checkout);
        // The cancelled payment leaves the orders list showing its empty view.
        assertTrue(AppHost.launch(new Intent(checkout, CourseOrdersActivity.class)).findViewById(R.id.emptyViewId).isShown());
    }

    @Test
    public void aPaidCourseIsSavedAndListedInOrders() {
        CourseCheckoutActivity checkout = courseCheckout();
        click(checkout, R.id.phonepeButton);
        // The checkout's phonePeId is read through the supplier, because it is set only once the
        // checkout has made its transaction.
        answerPaid(checkout, () -> checkout.phonePeId);
        // Follows the activity the checkout started when it closed: the thank-you screen.
        Activity thanks = AppHost.followStarted(checkout);
        assertTrue(thanks instanceof CourseOrderThankActivity);
        // The download button on the thank-you screen opens the orders list, and the course name
        // shows there once it loads.
        click(thanks, R.id.btnDownloadPdfId);
        Activity orders = AppHost.followStarted(thanks);
        assertTrue(orders instanceof CourseOrdersActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(orders).contains("Class 10 Science")));
    }

    @Test
    public void coinsAndCouponCoveringThePriceSaveWithoutPaying() {
        CourseCheckoutActivity checkout = courseCheckout();
        applyCoupon(checkout, "COURSE250");
        // 299 less 250 leaves 49: ten of the 500 coins are dropped, 490 coins pay the rest.
        assertEquals("490", checkout.useCoins);
        // With coins and coupon covering the price, the pay button is shown and the checkout
        // closes without starting PhonePe.
        assertTrue(checkout.payButton.isShown());
        click(checkout, R.id.pay_button);
        assertTrue(AppHost.waitFor(checkout::isFinishing));
        assertTrue(AppHost.followStarted(checkout) instanceof CourseOrderThankActivity);
    }

    /** The checkout as CoursePackageActivity opens it for course 102's one-year package. */
    static CourseCheckoutActivity courseCheckout() {
        // All extras are strings, amount 299 and validity 365 included.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCheckoutActivity.class)
                .putExtra("course_id", "102").putExtra("course_name", "Class 10 Science")
                .putExtra("package_id", "123").putExtra("amount", "299").putExtra("validity", "365");
        CourseCheckoutActivity checkout = (CourseCheckoutActivity) AppHost.launch(intent);
        // Opening the checkout shows a progress dialog while it loads, so callers touch the screen
        // only after it closes.
        awaitAnswer(checkout.progressDialog);
        return checkout;
    }

    static void awaitAnswer(ProgressDialog dialog) {
        // Fails the test if the dialog is still showing when waitFor stops waiting.
        assertTrue(AppHost.waitFor(() -> !dialog.isShowing()));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Types the code and taps apply, then waits for the server's answer. */
    static void applyCoupon(CourseCheckoutActivity checkout, String code) {
        ((EditText) checkout.findViewById(R.id.coupon_check)).setText(code);
        // Every apply goes through the progress dialog, so the answer is in before the snackbar is
        // read.
        click(checkout, R.id.apply_coupon);
        awaitAnswer(checkout.progressDialog);
    }

    /** Whether the snackbar on screen comes to say the text; it then times out, before the next one. */
    static boolean showsSnackbar(Activity activity, String text) {
        // Polls for the Material snackbar text view; contentEquals compares only the characters,
        // whatever spans the text carries.
        boolean shown = AppHost.waitFor(() -> {
            TextView view = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            return view != null && text.contentEquals(view.getText());
        });
        AppHost.snackbarTimesOut();
        return shown;
    }

    /**
     * Answers the PhonePe screen the checkout started for request 777: paid, or cancelled in the
     * stand-in's dialog; the result goes back to the checkout.
     */
    static void answerPayment(Activity checkout, boolean paid) {
        // Waits until the checkout has asked for an activity result, which happens only after a
        // payment button was tapped.
        assertTrue(AppHost.waitFor(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        // 777 is the request code under which the checkout expects the PhonePe result.
        assertEquals(777, started.requestCode);
        // The same start is also in the plain started-activity queue; removing it keeps a later
        // followStarted from returning the PhonePe screen.
        shadowOf(checkout).getNextStartedActivity();
        // Set before the activity is built, since setup runs its whole start-up with this outcome.
        OpenIntentTransactionActivity.setNextTransactionPaid(paid);
        // Built from the checkout's own intent so it handles the same request.
        OpenIntentTransactionActivity phonePe = Robolectric.buildActivity(OpenIntentTransactionActivity.class, started.intent).setup().get();
        if (!paid) {
            // Cancelling is the negative button of the dialog the screen shows; idling the looper
            // runs the click's callbacks.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both branches must end with the PhonePe screen finishing, or there would be no result to
        // hand back.
        assertTrue(phonePe.isFinishing());
        // The result code and data the screen set are delivered to the checkout with the original
        // intent.
        shadowOf(checkout).receiveResult(started.intent, shadowOf(phonePe).getResultCode(), shadowOf(phonePe).getResultIntent());
    }

    /**
     * Pays once the checkout knows its transaction: the server is told it is paid, the PhonePe
     * screen answers paid, and the checkout closes.
     */
    static void answerPaid(Activity checkout, Supplier<String> transaction) {
        // The transaction ID must exist before the backend can mark it, and it is marked before
        // the PhonePe screen answers paid.
        assertTrue(AppHost.waitFor(() -> transaction.get() != null));
        AppHost.backend().markPaid(transaction.get());
        answerPayment(checkout, true);
        assertTrue(AppHost.waitFor(checkout::isFinishing));
    }

    /** Cancels the payment: the checkout says the transaction failed and stays open. */
    static void answerUnpaid(Activity checkout) {
        answerPayment(checkout, false);
        // The failure shows up as the latest toast text.
        assertTrue(AppHost.waitFor(() -> "Your transaction is failed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(checkout.isFinishing());
    }
}
