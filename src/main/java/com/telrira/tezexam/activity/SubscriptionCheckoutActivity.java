/*
 * Checkout screen for a subscription package, showing the package name and price from the intent
 * extras. onCreate requests the user's data with a "menu"="package" parameter and routes the
 * result to SubscriptionCheckoutResultListener code 2. It also wires the coupon controls, the pay
 * button (PhonePeCheckoutClickListener codes 0 and 1) and the coin checkbox
 * (CheckoutCoinToggleListener code 3). A PhonePe result under request code 777 is verified on the
 * server with listener code 0. Razorpay's success and error callbacks both wait ten seconds and
 * then run ActivityIndexHolder with code 22. saveOrder sends the order to the server with listener
 * code 1. Amounts are kept as strings in public fields that the listeners share with this
 * activity.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.CheckoutCoinToggleListener;
import app.listeners.SubscriptionCouponApplyClickListener;
import app.listeners.SubscriptionCheckoutResultListener;
import app.listeners.PhonePeCheckoutClickListener;
import app.tasks.ActivityIndexHolder;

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

public class SubscriptionCheckoutActivity extends BaseActivity implements PaymentResultListener {
    public SubscriptionCheckoutActivity activityContext;
    public static final int defaultCode = 0;
    public RelativeLayout rootLayout, coinsLayout;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public SessionManager sessionManager;
    /**
     * Amounts and codes are stored as strings and sent unchanged by saveOrder. totalAmount and
     * payAmount both start from the same "amount" extra, and the coupon and coin fields stay "0"
     * or "" unless something updates them.
     */
    public String couponAmount = "0", couponCode = "", packageName = "", totalAmount = "0", payAmount = "0", coinsToUse = "0", coinsAmount = "0", txnId = "", phonepeTxnId;
    /**
     * A final field, so saveOrder sends this same value as "orderid" on every call.
     */
    public final String orderId = "";
    public AppCompatTextView packageNameText, amountText, totalText, payAmountText, coinsText;
    public AppCompatCheckBox useCoinsCheckBox;
    /**
     * Rounds to at most two decimals and drops trailing zeros, so 99.456 formats as "99.46" and
     * 50.0 as "50".
     */
    public final DecimalFormat amountFormat = new DecimalFormat("#.##");
    public AppCompatButton payButton, couponButton;
    public double amountValue = 0.0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_checkout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activityContext = this;
        progressDialog = CustomProgressDialog.getProgressDialog(this);
        sessionManager = new SessionManager(activityContext);
        displayMessage = new DisplayMessage();
        rootLayout = findViewById(R.id.root_layout);
        packageNameText = (AppCompatTextView) findViewById(R.id.package_name);
        amountText = (AppCompatTextView) findViewById(R.id.actual_amount);
        totalText = (AppCompatTextView) findViewById(R.id.total_amount);
        payAmountText = (AppCompatTextView) findViewById(R.id.pay_amount);
        coinsLayout = findViewById(R.id.coins_layout);
        coinsText = (AppCompatTextView) findViewById(R.id.coins_amount);
        useCoinsCheckBox = (AppCompatCheckBox) findViewById(R.id.coins_usage);
        payButton = findViewById(R.id.pay_btn);
        couponButton = findViewById(R.id.coupon_btn);
        packageName = getIntent().getStringExtra("package_name");
        totalAmount = getIntent().getStringExtra("amount");
        payAmount = getIntent().getStringExtra("amount");
        packageNameText.setText(packageName);
        amountText.setText("\u20B9 " + totalAmount);
        payAmountText.setText("\u20B9 " + payAmount);

        // The user-data request carries the "menu"="package" pair, added through
        // ApiParams.newParamsWith with the progress dialog.
        HashMap<String, String> coinsDetails = ApiParams.newParamsWith(progressDialog, "menu", "package");
        new VolleyApi(activityContext, Constant.GET_USER_DATA, coinsDetails, new SubscriptionCheckoutResultListener(this, 2)).getResponse();
        findViewById(R.id.apply_coupon).setOnClickListener(new SubscriptionCouponApplyClickListener(this));
        couponButton.setOnClickListener(new PhonePeCheckoutClickListener(this, 0));
        payButton.setOnClickListener(new PhonePeCheckoutClickListener(this, 1));
        useCoinsCheckBox.setOnCheckedChangeListener(new CheckoutCoinToggleListener(this, 3));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result under request code 777 goes to server verification, whatever resultCode is,
        // using the stored phonepeTxnId as "phonepeid".
        if (requestCode == 777) {
            // Handle the result
            progressDialog.setMessage("Verify Order...");
            HashMap<String, String> verifyOrderParams = new HashMap<>();
            verifyOrderParams.put("phonepeid", phonepeTxnId);
            new VolleyApi(activityContext, Constant.VERIFY_PAYMENT_PHONEPE, verifyOrderParams, new SubscriptionCheckoutResultListener(this, 0)).getResponse();
        }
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
        // Success and error take the same path: Razorpay's stored user data is cleared, and the
        // payment id or error details passed in are not used.
        Checkout.clearUserData(getApplicationContext());
        progressDialog.setMessage("Verify Order...");
        // A fresh handler with no stored reference posts code 22 after 10000 ms, so nothing here
        // cancels it if the screen closes.
        Handler waitHandler = new Handler();
        waitHandler.postDelayed(new ActivityIndexHolder(this, 22), 10000);
    }

    @Override
    public void onPaymentError(int i, String s) {
        Checkout.clearUserData(getApplicationContext());
        progressDialog.setMessage("Verify Order...");
        Handler waitHandler = new Handler();
        waitHandler.postDelayed(new ActivityIndexHolder(this, 22), 10000);
    }

    /**
     * Static; it shows the progress dialog only if it is not already showing, so a dialog left
     * open by the payment flow is reused.
     */
    public static void saveOrder(SubscriptionCheckoutActivity activityInst) {
        activityInst.progressDialog.setMessage("Save Order...");
        if (!activityInst.progressDialog.isShowing()) {
            activityInst.progressDialog.show();
        }
        HashMap<String, String> orderDetails = new HashMap<>();
        orderDetails.put("orderid", activityInst.orderId);
        orderDetails.put("txnid", activityInst.txnId);
        // Package id and validity are read from the intent at save time rather than stored in
        // fields.
        orderDetails.put("package_id", activityInst.getIntent().getStringExtra("package_id"));
        orderDetails.put("total_amount", activityInst.totalAmount);
        orderDetails.put("total_pay_amount", activityInst.payAmount);
        orderDetails.put("coupon_amount", activityInst.couponAmount);
        orderDetails.put("coupon_code", activityInst.couponCode);
        orderDetails.put("validity", activityInst.getIntent().getStringExtra("validity"));

        // Coins are sent only when the coins section is visible and the box is checked. Otherwise
        // both coin fields are sent as "0", even if the checkbox was left ticked while the section
        // was hidden.
        if (activityInst.coinsLayout.getVisibility() == View.VISIBLE && activityInst.useCoinsCheckBox.isChecked()) {
            orderDetails.put("use_coins", activityInst.coinsToUse);
            orderDetails.put("use_coins_amount", activityInst.coinsAmount);
        } else {
            orderDetails.put("use_coins", "0");
            orderDetails.put("use_coins_amount", "0");
        }
        new VolleyApi(activityInst.activityContext, Constant.SAVE_SUBSCRIBE_ORDER, orderDetails, new SubscriptionCheckoutResultListener(activityInst, 1)).getResponse();
    }
}
