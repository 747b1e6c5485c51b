/*
 * Exercises buying mock-test subcategories: tests reach MockCheckoutActivity from one
 * subcategory's list through unlockTier1 or from the whole category's screen, then check the item
 * count and amount to pay, apply coupons, drop coins, and pay or leave payment unpaid. There is no
 * class-level backend call here; signIn runs AppHost.setUpApplication and stores user 1's session
 * before each test. The local Database cart of quiz subcategories ties the screens together: it is
 * read after payment (emptied on success, kept on an unpaid answer) and seeded directly to test
 * which subcategories can join one checkout. Orders are checked on MockOrdersActivity, first as
 * the full list, then filtered to category 81.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.activity.MockListActivity;
import com.telrira.tezexam.activity.MockOrderThankActivity;
import com.telrira.tezexam.activity.MockOrdersActivity;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/**
 * Buying mock tests against the backend stand-in: SSC Mock Tests (category 81, ₹ 199 for all) with
 * SSC Tier 1 (91, ₹ 99) and SSC Tier 2 (92, ₹ 129); seed user 1 holds 500 coins, ₹ 50.
 */
@RunWith(RobolectricTestRunner.class)
public class MockCheckoutTest {

    /**
     * JUnit builds a new test object for each test, so this field is the application of the
     * running test and serves as context for session, database and intents.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        AppHost.setUpApplication();
        // The session must be stored before any screen opens, because the checkouts read this
        // user's coins on loading.
        new SessionManager(app).setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "device-1");
    }

    @Test
    public void anUnpaidPaymentSavesNoOrder() {
        MockCheckoutActivity checkout = unlockTier1();
        assertEquals("1", checkout.numCatText.getText().toString());
        // The coins are taken at once: ₹ 50 of the 99.
        assertEquals("₹ 49", checkout.payAmountText.getText().toString());
        click(checkout, R.id.payButton);
        answerUnpaid(checkout);
        // The unpaid answer leaves Tier 1 in the cart (count 1), and the orders screen falls
        // through to its empty text.
        assertEquals(1, new Database(app).getTotalQuizSubcat());
        MockOrdersActivity orders = (MockOrdersActivity) AppHost.launch(new Intent(app, MockOrdersActivity.class));
        assertTrue(AppHost.waitFor(() -> orders.emptyText.isShown()));
        assertEquals("No Record Found", orders.emptyText.getText().toString());
    }

    @Test
    public void aPaidSubcategoryIsListedUnderItsCategoryInOrders() {
        MockCheckoutActivity checkout = unlockTier1();
        click(checkout, R.id.payButton);
        answerPaid(checkout, () -> checkout.phonePeTxnId);
        Activity thanks = AppHost.followStarted(checkout);
        assertTrue(thanks instanceof MockOrderThankActivity);
        // A paid answer empties the subcategory cart, where the unpaid test still counts 1.
        assertEquals(0, new Database(app).getTotalQuizSubcat());

        click(thanks, R.id.showOrdersButton);
        Activity orders = AppHost.followStarted(thanks);
        assertTrue(orders instanceof MockOrdersActivity);
        // The expiry is computed from today plus 365 days, so the check holds on any day the test
        // runs.
        String expiry = "Expire on " + LocalDate.now().plusDays(365);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(orders).contains("SSC Mock Tests")));
        assertTrue(AppHost.visibleTexts(orders).contains(expiry));

        // A row opens the category's bought subcategories, without the expiry line.
        row(orders).performClick();
        // The row click starts the orders screen for that category, which lists only the bought
        // Tier 1, without Tier 2 or the expiry line.
        Activity bought = AppHost.followStarted(orders);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(bought).contains("SSC Tier 1")));
        List<String> texts = AppHost.visibleTexts(bought);
        assertFalse(texts.contains("SSC Tier 2"));
        assertFalse(texts.contains(expiry));
    }

    @Test
    public void theWholeCategoryTakesOnlyItsMockCouponAndCoinsCanBeDropped() {
        // The child extra is a JSON array of both tiers built by child(), and the unlock button
        // here buys the whole category at 199 rather than one tier.
        HomeSubMockActivity sub = (HomeSubMockActivity) AppHost.launch(new Intent(app, HomeSubMockActivity.class)
                .putExtra("main_category_id", "81").putExtra("main_category_name", "SSC Mock Tests")
                .putExtra("main_category_price", "199").putExtra("category", "SSC Mock Tests").putExtra("level", "1")
                .putExtra("child", "[" + child("91", "SSC Tier 1", "99") + "," + child("92", "SSC Tier 2", "129") + "]"));
        sub.unlockButton.performClick();
        MockCheckoutActivity checkout = (MockCheckoutActivity) AppHost.followStarted(sub);
        awaitAnswer(checkout.progressDialog);
        // Both tiers count as 2 items, and the amount is 199 less the 50 from coins, 149.
        assertEquals("2", checkout.numCatText.getText().toString());
        assertEquals("₹ 149", checkout.payAmountText.getText().toString());

        // SAVE10 is refused for this category and leaves couponCode unset; MOCK30 then takes 30,
        // so 149 − 30 = 119.
        applyCoupon(checkout, "SAVE10");
        assertTrue(showsSnackbar(checkout, "This coupon code is not apply on this category"));
        assertEquals("", checkout.couponCode);
        applyCoupon(checkout, "MOCK30");
        assertTrue(showsSnackbar(checkout, "Applied coupon code"));
        assertEquals("- ₹ 30", checkout.couponText.getText().toString());
        assertEquals("₹ 119", checkout.payAmountText.getText().toString());
        // Clicking the coins box drops the 50 coin discount: 199 − 30 = 169.
        checkout.useCoinsCheckBox.performClick();
        assertEquals("₹ 169", checkout.payAmountText.getText().toString());

        // Paid without coins: the server takes the coupon again for category 81 and unlocks both tiers.
        click(checkout, R.id.payButton);
        answerPaid(checkout, () -> checkout.phonePeTxnId);
        assertTrue(AppHost.followStarted(checkout) instanceof MockOrderThankActivity);
        // With c_id and category extras the orders screen lists the bought subcategories of 81;
        // both tiers appear because the whole category was bought.
        Activity bought = AppHost.launch(new Intent(app, MockOrdersActivity.class).putExtra("c_id", "81").putExtra("category", "SSC Mock Tests"));
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(bought).containsAll(List.of("SSC Tier 1", "SSC Tier 2"))));
    }

    @Test
    public void theCartHoldsSubcategoriesOfOneCategoryOnly() {
        // Tier 2 of the same category 81 is put straight into the cart before Tier 1 is unlocked,
        // so the checkout shows both.
        Database cart = new Database(app);
        cart.addQuizSubcat("92", "SSC Tier 2", "129", "81", "SSC Mock Tests");
        MockCheckoutActivity joined = unlockTier1();
        assertEquals("2", joined.numCatText.getText().toString());
        // 99 + 129 = 228, shown in amountText with one decimal place, unlike the rupee-formatted
        // pay amount.
        assertEquals("₹ 228.0", joined.amountText.getText().toString());

        // The cart is cleared and given a subcategory of another category, 85, to see what
        // unlocking Tier 1 does then.
        cart.deleteCartQuizSubcat();
        cart.addQuizSubcat("95", "Other Tier", "50", "85", "Other Mock Tests");
        MockListActivity tests = tier1List();
        // With another category in the cart, unlocking shows an AlertDialog first, and its
        // positive button lets the checkout start.
        tests.unlockButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(tests).peekNextStartedActivity() != null));
        // The started intent carries Tier 1 alone, amount 99.0, paid_for 2 and category 81, so the
        // item from category 85 is not joined to this checkout.
        Intent started = shadowOf(tests).getNextStartedActivity();
        assertEquals("[{\"subcat_id\":\"91\"}]", started.getStringExtra("jsonArraySubcat"));
        assertEquals("99.0", started.getStringExtra("amount"));
        assertEquals("2", started.getStringExtra("paid_for"));
        assertEquals("81", started.getStringExtra("category_id"));
    }

    /** SSC Tier 1's tests as a level-1 mock category row opens them. */
    private MockListActivity tier1List() {
        // Each call launches a new list activity; callers that click unlock then follow the
        // activity it started.
        return (MockListActivity) AppHost.launch(new Intent(app, MockListActivity.class).putExtra("c_id", "91")
                .putExtra("main_category_id", "81").putExtra("main_category_name", "SSC Mock Tests")
                .putExtra("main_category_price", "199").putExtra("is_paid", "null").putExtra("subcat_id", "91")
                .putExtra("subcat_name", "SSC Tier 1").putExtra("subcat_price", "99").putExtra("category", "SSC Tier 1"));
    }

    /** Taps "Unlock all test" on SSC Tier 1's list and waits for the checkout's coins. */
    private MockCheckoutActivity unlockTier1() {
        MockListActivity tests = tier1List();
        // The button label shows the subcategory price of 99 reached the list before unlocking.
        assertEquals("Unlock all test in ₹ 99", tests.unlockButton.getText().toString());
        tests.unlockButton.performClick();
        MockCheckoutActivity checkout = (MockCheckoutActivity) AppHost.followStarted(tests);
        awaitAnswer(checkout.progressDialog);
        return checkout;
    }

    private static String child(String id, String name, String price) {
        // One child object as a JSON string, with empty image and description, a null is_paid, and
        // the price kept as a string like the other fields.
        return "{\"c_id\":\"" + id + "\",\"category\":\"" + name + "\",\"image\":\"\",\"menu\":\"mock\","
                + "\"description\":\"\",\"price\":\"" + price + "\",\"is_paid\":null}";
    }

    /**
     * Same steps as the e-book applyCoupon, with this checkout's input and button ids, waiting on
     * progressDialog before returning.
     */
    private static void applyCoupon(MockCheckoutActivity checkout, String code) {
        ((EditText) checkout.findViewById(R.id.input_coupon_code)).setText(code);
        click(checkout, R.id.couponApply);
        awaitAnswer(checkout.progressDialog);
    }

    private static android.view.View row(Activity orders) {
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Waits until the list has laid out a row; getChildAt(0) is the first row on screen, and
        // its order view is the one the test clicks.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0));
        return list.getChildAt(0).findViewById(R.id.order);
    }
}
