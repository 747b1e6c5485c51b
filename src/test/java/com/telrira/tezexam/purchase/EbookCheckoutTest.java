/*
 * Drives the e-book purchase from cart to orders under Robolectric. Each test builds a cart from
 * category 71's list with cartCheckout, reads the checkout's total, and then pays, leaves the
 * payment unpaid, or applies coupons through applyCoupon and the CheckoutTest helpers.
 * AppHost.backend() runs once for the class, and CheckoutTest's sign-in runs before every test.
 * Results are read from three places: the checkout's text views, the local Database cart (book 551
 * still in it after an unpaid answer, gone after a paid one), and the orders screen.
 */
package com.telrira.tezexam.purchase;

import static com.telrira.tezexam.purchase.CheckoutTest.answerPaid;
import static com.telrira.tezexam.purchase.CheckoutTest.answerUnpaid;
import static com.telrira.tezexam.purchase.CheckoutTest.awaitAnswer;
import static com.telrira.tezexam.purchase.CheckoutTest.click;
import static com.telrira.tezexam.purchase.CheckoutTest.showsSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.activity.EbookOrderThankActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.utils.Database;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** E-books bought from the cart of category 71 (Verbal Reasoning 99, Non-verbal Reasoning 79). */
@RunWith(RobolectricTestRunner.class)
public class EbookCheckoutTest {

    /**
     * Runs once for the whole class, before the per-test signIn of the first test.
     */
    @BeforeClass
    public static void server() {
        AppHost.backend();
    }

    @Before
    public void signIn() {
        new CheckoutTest().signIn();
    }

    @Test
    public void anUnpaidPaymentSavesNoOrder() {
        EbookCheckoutActivity checkout = cartCheckout(0);
        // 99 less the 500 coins' 50 rupees.
        assertEquals("₹ 49", checkout.totalText.getText().toString());
        click(checkout, R.id.payBtnId);
        // After the unpaid answer, book 551 is still in the local cart and the orders screen only
        // reaches its empty text, so nothing counts as bought.
        answerUnpaid(checkout);
        assertTrue(new Database(checkout).existsEbook("551"));
        Activity orders = AppHost.launch(new Intent(checkout, EbookOrdersActivity.class));
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(orders).contains("No Record Found")));
    }

    @Test
    public void aPaidCartWithACouponIsListedInOrders() {
        // Rows 0 and 1 put both books in the cart, hence the count of 2 and the 99 + 79 = 178
        // subtotal.
        EbookCheckoutActivity checkout = cartCheckout(0, 1);
        assertEquals("2", checkout.ebookCountText.getText().toString());
        applyCoupon(checkout, "WELCOME50");
        assertTrue(showsSnackbar(checkout, "Applied coupon code"));
        // 178 less the coupon's 50 and the coins' 50.
        assertEquals("₹ 78", checkout.totalText.getText().toString());
        click(checkout, R.id.payBtnId);
        answerPaid(checkout, () -> checkout.phonePeId);
        // The paid answer empties book 551 from the cart, the opposite of the unpaid test's check.
        assertFalse(new Database(checkout).existsEbook("551"));
        // followStarted opens whatever the checkout started, here the thank-you screen, whose
        // eBook button then leads to the orders list.
        Activity thanks = AppHost.followStarted(checkout);
        assertTrue(thanks instanceof EbookOrderThankActivity);
        click(thanks, R.id.eBook);
        Activity orders = AppHost.followStarted(thanks);
        assertTrue(orders instanceof EbookOrdersActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(orders).containsAll(List.of("Verbal Reasoning", "Non-verbal Reasoning"))));
    }

    @Test
    public void couponsAreCheckedForThisCartAndCategory() {
        // A 99 cart misses WELCOME50's minimum and COURSE250 is refused for this category, so
        // couponCode stays unset and the total keeps its coin-only value.
        EbookCheckoutActivity checkout = cartCheckout(0);
        applyCoupon(checkout, "WELCOME50");
        assertTrue(showsSnackbar(checkout, "This coupon code is apply only on amount ₹ 100 or above."));
        applyCoupon(checkout, "COURSE250");
        assertTrue(showsSnackbar(checkout, "This coupon code is not apply on this category"));
        assertEquals("", checkout.couponCode);
        assertEquals("₹ 49", checkout.totalText.getText().toString());
    }

    /**
     * Puts the books of the given rows into the cart from the category's list, as the user does
     * from EbookDescriptionActivity's proceed button, and opens checkout with the cart button.
     */
    static EbookCheckoutActivity cartCheckout(int... rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EbookListActivity.class)
                .putExtra("c_id", "71").putExtra("category", "Reasoning Books").putExtra("amount", "149");
        EbookListActivity list = (EbookListActivity) AppHost.launch(intent);
        // Waiting for the list to fill keeps findViewHolderForAdapterPosition below from returning
        // null for the requested rows.
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(list).contains("Non-verbal Reasoning")));
        RecyclerView recycler = list.recyclerView;
        // Each row's bottom layout click adds that row's book to the cart, so the rows passed
        // decide which books are checked out.
        for (int row : rows) {
            recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_bottom_1).performClick();
        }
        // The action button starts the checkout, and awaitAnswer waits on its progressDialog so
        // callers read loaded totals.
        list.actionButton.performClick();
        Activity checkout = AppHost.followStarted(list);
        assertTrue(checkout instanceof EbookCheckoutActivity);
        awaitAnswer(((EbookCheckoutActivity) checkout).progressDialog);
        return (EbookCheckoutActivity) checkout;
    }

    /**
     * Types the code, taps apply and waits on progressDialog, so the snackbar and totals checked
     * afterwards reflect the answer to the coupon.
     */
    static void applyCoupon(EbookCheckoutActivity checkout, String code) {
        ((EditText) checkout.findViewById(R.id.couponInput)).setText(code);
        click(checkout, R.id.applyCouponId);
        awaitAnswer(checkout.progressDialog);
    }
}
