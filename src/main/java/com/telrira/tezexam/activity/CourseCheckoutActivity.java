/*
 * Runs the payment screen for buying a course. onCreate shows the course name and the Intent's
 * "amount" as both the price and the total, then requests user data from Constant.GET_USER_DATA,
 * handled by CourseCheckoutResultListener with code 2. It also wires the coupon, coin and two pay
 * controls to listeners that share this activity's public fields. A payment result comes back in
 * one of two ways: onActivityResult with request code 777 sends phonePeId to
 * Constant.VERIFY_PAYMENT_PHONEPE, while the Razorpay callbacks schedule ActivityIndexHolder with
 * code 2 after a delay. saveOrder then posts the amounts, coupon and coin choice to
 * Constant.SAVE_COURSE_ORDER.
 */
package com.telrira.tezexam.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.text.DecimalFormat;
import java.util.HashMap;

import app.listeners.ApiParams;
import app.listeners.CouponApplyClickListener;
import app.listeners.CheckoutCoinToggleListener;
import app.listeners.CourseCheckoutResultListener;
import app.listeners.PhonePePayClickListener;
import app.tasks.ActivityIndexHolder;

public class CourseCheckoutActivity extends BaseActivity implements PaymentResultListener {

    public CourseCheckoutActivity activity;
    public SessionManager sessionManager;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public RelativeLayout rootLayout;

    public AppCompatTextView courseNameText, amountText, discountText, totalText, coinsText;

    /**
     * Amounts are held as Strings because saveOrder puts them into the request map as they are;
     * couponAmount, useCoins and useCoinsAmount start at "0", so an order with no coupon or coins
     * still sends numbers.
     */
    public String couponCode = "", couponAmount = "0", totalAmount = "0", totalPayAmount = "0", courseName = "", useCoins = "0", useCoinsAmount = "0";
    public double payAmountValue = 0;
    public AppCompatCheckBox useCoinsCheckBox;

    public AppCompatButton payButton, couponButton;

    public RelativeLayout coinsLayout;

    /**
     * Formats a price to at most two decimals with no trailing zeros: 199.456 becomes "199.46" and
     * 100.0 becomes "100".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#.##");

    public static final int defaultCode = 0;

    public final String orderId = "";
    public String transactionId = "";
    /**
     * phonePeId has no initial value here; the request-code 777 branch sends whatever it holds as
     * "phonepeid".
     */
    public String phonePeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_checkout);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = CourseCheckoutActivity.this;
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        sessionManager = new SessionManager(activity);
        displayMessage = new DisplayMessage();

        rootLayout = findViewById(R.id.root_layout);
        courseNameText = findViewById(R.id.course_name);
        amountText = findViewById(R.id.course_price);
        discountText = findViewById(R.id.coupon_discount);
        totalText = findViewById(R.id.total_pay_amount);
        coinsLayout = findViewById(R.id.coins_layout);
        coinsText = findViewById(R.id.coins_text);

        useCoinsCheckBox = findViewById(R.id.use_coins);
        payButton = findViewById(R.id.pay_button);
        // couponButton is bound to the phonepeButton id and gets the same pay click listener class
        // as payButton, with code 0 where payButton has code 1.
        couponButton = findViewById(R.id.phonepeButton);

        courseName = getIntent().getStringExtra("course_name");
        totalAmount = getIntent().getStringExtra("amount");
        // totalAmount and totalPayAmount start equal, both read from "amount"; saveOrder sends
        // both, so they differ only if something changes totalPayAmount after this.
        totalPayAmount = getIntent().getStringExtra("amount");

        courseNameText.setText(courseName);

        String chargeText = "\u20b9 " + totalAmount;
        amountText.setText(chargeText);

        String chargeText2 = "\u20b9 " + totalPayAmount;
        totalText.setText(chargeText2);

        // Besides the dialog, defaultParams is given the strings "menu" and "course" for this
        // request.
        HashMap map = ApiParams.defaultParams(progressDialog, "menu", "course");

        new VolleyApi(activity, Constant.GET_USER_DATA, map, new CourseCheckoutResultListener(this, 2)).getResponse();

        findViewById(R.id.apply_coupon).setOnClickListener(new CouponApplyClickListener(this));

        couponButton.setOnClickListener(new PhonePePayClickListener(this, 0));

        payButton.setOnClickListener(new PhonePePayClickListener(this, 1));

        useCoinsCheckBox.setOnCheckedChangeListener(new CheckoutCoinToggleListener(this, 0));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 777 is handled; any other result just reaches the superclass.
        if (requestCode == 777) {
            progressDialog.setMessage("Verify Order...");

            final HashMap<String, String> map = new HashMap<>();
            // This map holds only phonePeId and none of the default parameters that the other
            // requests use.
            map.put("phonepeid", phonePeId);

            new VolleyApi(activity, Constant.VERIFY_PAYMENT_PHONEPE, map, new CourseCheckoutResultListener(this, 0)).getResponse();
        }
    }

    /**
     * Static, with the checkout activity passed in, so a caller needs only a reference to the
     * activity. The order map is built from the activity's fields plus the Intent's "course_id"
     * and "validity" extras.
     */
    public static void saveOrder(CourseCheckoutActivity activity) {
        activity.progressDialog.setMessage("Save Order...");

        // show() runs only when the dialog is hidden, so a dialog that is already up from an
        // earlier step is left as it is.
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }

        final HashMap<String, String> map = new HashMap<>();

        map.put("orderid", activity.orderId);
        map.put("txnid", activity.transactionId);
        map.put("total_amount", activity.totalAmount);
        map.put("total_pay_amount", activity.totalPayAmount);
        map.put("coupon_amount", activity.couponAmount);
        map.put("coupon_code", activity.couponCode);
        map.put("course_id", activity.getIntent().getStringExtra("course_id"));
        map.put("validity", activity.getIntent().getStringExtra("validity"));

        // Coins are only sent when the coins option is shown and checked
        if (activity.coinsLayout.getVisibility() == View.VISIBLE && activity.useCoinsCheckBox.isChecked()) {
            map.put("use_coins", activity.useCoins);
            map.put("use_coins_amount", activity.useCoinsAmount);
        } else {
            // Both coin values are forced to "0" here, whatever useCoins holds, so a hidden or
            // unchecked option sends no coins.
            map.put("use_coins", "0");
            map.put("use_coins_amount", "0");
        }

        // activity.activity is the same instance. The reply goes to CourseCheckoutResultListener
        // with code 1, which keeps it apart from code 0 for verification and code 2 for user data.
        new VolleyApi(activity.activity, Constant.SAVE_COURSE_ORDER, map, new CourseCheckoutResultListener(activity, 1)).getResponse();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPaymentSuccess(String s) {
        // Razorpay's stored customer data is cleared before the delayed step is scheduled.
        Checkout.clearUserData(getApplicationContext());
        progressDialog.setMessage("Verify Order...");
        // Verify the order after 10 seconds
        new Handler().postDelayed(new ActivityIndexHolder(this, 2), 10000L);
    }

    /**
     * Failure schedules the same step as success: ActivityIndexHolder with code 2 after 10000
     * ms. The Handler posts to the main thread's looper.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Checkout.clearUserData(getApplicationContext());
        progressDialog.setMessage("Verify Order...");
        new Handler().postDelayed(new ActivityIndexHolder(this, 2), 10000L);
    }
}
