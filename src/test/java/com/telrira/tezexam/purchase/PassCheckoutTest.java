/*
 * Covers buying passes. passScreen opens SubscriptionDetailActivity and waits for it to load;
 * passCheckout presses Buy with the first package chosen and follows into
 * SubscriptionCheckoutActivity; the tests then pay, leave payment unpaid, or apply coupons.
 * AppHost.backend() runs once for the class, and CheckoutTest's sign-in runs before each test. The
 * outcome is read back from a newly opened pass screen: hidden header and visible footer after an
 * unpaid answer, the pass title, price and expiry after a paid one. The third test reaches
 * checkout from the home screen's pass tab instead, choosing the yearly package.
 */
package com.telrira.tezexam.purchase;

import static com.telrira.tezexam.purchase.CheckoutTest.answerPaid;
import static com.telrira.tezexam.purchase.CheckoutTest.answerUnpaid;
import static com.telrira.tezexam.purchase.CheckoutTest.awaitAnswer;
import static com.telrira.tezexam.purchase.CheckoutTest.click;
import static com.telrira.tezexam.purchase.CheckoutTest.showsSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.home.holder.SubscriptionViewHolder;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.activity.SubscriptionOrderThankActivity;
import com.telrira.tezexam.fragment.BottomSubscriptionFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;

/** Passes (packages 601: 30 days at 99, 602: a year at 599) bought from the pass screen and the pass tab. */
@RunWith(RobolectricTestRunner.class)
public class PassCheckoutTest {

    @BeforeClass
    public static void server() {
        AppHost.backend();
    }

    @Before
    public void signIn() {
        new CheckoutTest().signIn();
    }

    @Test
    public void anUnpaidPaymentSavesNoPass() {
        SubscriptionCheckoutActivity checkout = passCheckout();
        // On this checkout the view with id coupon_btn is the one clicked to start payment.
        click(checkout, R.id.coupon_btn);
        answerUnpaid(checkout);
        SubscriptionDetailActivity pass = passScreen();
        // After an unpaid answer the pass screen keeps its header hidden and its footer shown.
        assertEquals(View.GONE, pass.headerLayout.getVisibility());
        assertEquals(View.VISIBLE, pass.footerLayout.getVisibility());
    }

    @Test
    public void aPaidPassIsShownAsTheUsersPass() {
        SubscriptionCheckoutActivity checkout = passCheckout();
        click(checkout, R.id.coupon_btn);
        answerPaid(checkout, () -> checkout.phonepeTxnId);
        assertTrue(AppHost.followStarted(checkout) instanceof SubscriptionOrderThankActivity);
        SubscriptionDetailActivity pass = passScreen();
        // The expiry is today plus 30 days, the validity of the one-month package.
        assertTrue(AppHost.visibleTexts(pass).containsAll(List.of(
                "Expire on " + LocalDate.now().plusDays(30), "Prime Pass 1 Month", "₹ 99")));
    }

    @Test
    public void thePassTabsChosenPackageTakesAPackageCoupon() {
        // AppHost.home returns a controller so the test can pause, stop and destroy the home
        // screen before opening checkout on its own.
        ActivityController<HomeActivity> shell = AppHost.home(
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("from", "login"));
        HomeActivity home = shell.get();
        assertTrue(AppHost.homeBannerAnswered(home));
        home.bottomNavigation.setSelectedItemId(R.id.action_pass_bottom);
        assertTrue(AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_container_home) instanceof BottomSubscriptionFragment));
        BottomSubscriptionFragment tab = (BottomSubscriptionFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container_home);
        // Position 1 of the pass tab's list is the yearly package, and waiting ensures it is bound
        // before its view holder is read.
        assertTrue(AppHost.waitFor(() -> tab.recyclerView.findViewHolderForAdapterPosition(1) != null));
        SubscriptionViewHolder year = (SubscriptionViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Prime Pass 1 Year", year.titleText.getText().toString());
        year.itemView.findViewById(R.id.subscriptionLayout).performClick();
        // Choosing the row and then pressing subscribe starts checkout with package 602 and
        // validity 365; the intent is only read here, and launched after the home screen is torn
        // down.
        tab.rootView.findViewById(R.id.btn_subscribe).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("602", started.getStringExtra("package_id"));
        assertEquals("365", started.getStringExtra("validity"));
        shell.pause().stop().destroy();
        SubscriptionCheckoutActivity checkout = (SubscriptionCheckoutActivity) AppHost.launch(started);
        awaitAnswer(checkout.progressDialog);
        // Before any coupon the amount is 599 less the 50 from coins, 549.
        assertEquals("₹ 549", checkout.payAmountText.getText().toString());

        applyCoupon(checkout, "MOCK30");
        // A mock-test coupon is refused for a package, while BIG500 is accepted.
        assertTrue(showsSnackbar(checkout, "This coupon code is not apply on this package"));
        applyCoupon(checkout, "BIG500");
        assertTrue(showsSnackbar(checkout, "Applied coupon code"));
        // 599 less the coupon's 500 and the coins' 50.
        assertEquals("₹ 49", checkout.payAmountText.getText().toString());
    }

    /** The pass screen as the locked items open it, its first package (601) chosen, then Buy. */
    static SubscriptionCheckoutActivity passCheckout() {
        SubscriptionDetailActivity pass = passScreen();
        click(pass, R.id.buy_button);
        Activity checkout = AppHost.followStarted(pass);
        assertTrue(checkout instanceof SubscriptionCheckoutActivity);
        // The checkout loads its amount behind progressDialog, so the total is asserted only after
        // awaitAnswer.
        awaitAnswer(((SubscriptionCheckoutActivity) checkout).progressDialog);
        // 99 less the 500 coins' 50 rupees, paid through PhonePe.
        assertEquals("₹ 49", ((SubscriptionCheckoutActivity) checkout).payAmountText.getText().toString());
        return (SubscriptionCheckoutActivity) checkout;
    }

    static SubscriptionDetailActivity passScreen() {
        // Each call launches a new screen, so the state after a payment is read as it is loaded
        // again.
        SubscriptionDetailActivity pass = (SubscriptionDetailActivity) AppHost.launch(
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionDetailActivity.class));
        awaitAnswer(pass.progressDialog);
        return pass;
    }

    /**
     * Same steps as the other checkouts' applyCoupon, with this screen's input and button ids.
     */
    static void applyCoupon(SubscriptionCheckoutActivity checkout, String code) {
        ((EditText) checkout.findViewById(R.id.coupon_code_text)).setText(code);
        click(checkout, R.id.apply_coupon);
        awaitAnswer(checkout.progressDialog);
    }
}
