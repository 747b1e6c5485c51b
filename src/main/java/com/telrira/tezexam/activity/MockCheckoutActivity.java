/*
 * Runs the checkout for mock-test purchases. It shows the category count and amount from the
 * launching intent, asks the server for user data through VolleyApi, and hands coupon, coin and
 * pay actions to listener objects that receive this activity. A Razorpay result arrives in
 * onPaymentSuccess or onPaymentError; a PhonePe screen's result returns to onActivityResult with
 * request code 777 and is checked on the server. saveOrder sends the final amounts, coupon, coin
 * use and subcategories to the save-order endpoint. Amounts are public strings, so saveOrder and
 * the listeners share one set of values.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.CheckoutCoinToggleListener;
import app.listeners.MockCheckoutPayClickListener;
import app.listeners.MockCheckoutVolleyListener;
import app.listeners.MockCouponApplyClickListener;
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
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.text.DecimalFormat;
import java.util.HashMap;

public class MockCheckoutActivity extends BaseActivity implements PaymentResultListener {

    public MockCheckoutActivity activity;

    public RelativeLayout rootLayout;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;

    public AppCompatTextView amountText, payAmountText, couponText;
    public AppCompatButton payButton, phonePeButton;

    public SessionManager sessionManager;
    public Database database;

    public static final int DEFAULT_CODE = 0;

    /**
     * The defaults mean no coupon and a zero coupon amount; saveOrder sends couponAmount and
     * couponCode as they stand.
     */
    public String couponCode = "", couponAmount = "0";
    public String totalAmount = "0", totalPayAmount = "0";
    public String totalSubcategory = "0";
    /**
     * Coin values only reach the server when the coins row is visible and its checkbox is checked;
     * otherwise saveOrder sends "0" for both.
     */
    public String useCoins = "0", useCoinsAmount = "0";

    public double discount = 0.0;
    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 12.50 prints as 12.5 and 7.0 as
     * 7.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public AppCompatTextView numCatText;

    public RelativeLayout coinsLayout;
    public AppCompatTextView coinsText;
    public AppCompatCheckBox useCoinsCheckBox;

    public final String orderId = "";
    public String txnId = "";

    public String phonePeTxnId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_checkout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = MockCheckoutActivity.this;

        progressDialog = CustomProgressDialog.getProgressDialog(this);
        sessionManager = new SessionManager(activity);
        database = new Database(activity);
        displayMessage = new DisplayMessage();

        rootLayout = findViewById(R.id.rootLayout);

        numCatText = findViewById(R.id.numCatText);

        amountText = findViewById(R.id.amountText);
        couponText = findViewById(R.id.couponText);
        payAmountText = findViewById(R.id.payAmountText);

        coinsLayout = findViewById(R.id.coinsLayout);
        coinsText = findViewById(R.id.coinsText);
        useCoinsCheckBox = findViewById(R.id.useCoinsCheckBox);

        phonePeButton = findViewById(R.id.phonepeButton);
        payButton = findViewById(R.id.payButton);

        // Both totals start from the same "amount" extra, so before any coupon or coins are
        // applied the pay amount equals the total.
        totalSubcategory = getIntent().getStringExtra("num_cat");
        totalAmount = getIntent().getStringExtra("amount");
        totalPayAmount = getIntent().getStringExtra("amount");

        numCatText.setText(totalSubcategory);
        ApiParams.setAmountText(new StringBuilder("₹ "), totalAmount, amountText);
        ApiParams.setAmountText(new StringBuilder("₹ "), totalAmount, payAmountText);

        // The request carries "menu" = "mock", and its reply is handled by
        // MockCheckoutVolleyListener in mode 2.
        String url = Constant.GET_USER_DATA;
        VolleyApi volleyApi = new VolleyApi(activity, url,
                ApiParams.createTypedParams(progressDialog, "menu", "mock"),
                new MockCheckoutVolleyListener(this, 2));
        volleyApi.getResponse();

        findViewById(R.id.couponApply).setOnClickListener(new MockCouponApplyClickListener(this));

        // Mode 0 serves payButton and mode 1 serves phonePeButton; both share one listener class.
        payButton.setOnClickListener(new MockCheckoutPayClickListener(this, 0));
        phonePeButton.setOnClickListener(new MockCheckoutPayClickListener(this, 1));

        useCoinsCheckBox.setOnCheckedChangeListener(new CheckoutCoinToggleListener(this, 2));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the PhonePe payment screen
        if (requestCode == 777) {

            progressDialog.setMessage("Verify Order...");

            HashMap<String, String> params = new HashMap<>();
            // phonePeTxnId has no initial value, so if it was never set before the PhonePe screen
            // returned, this key maps to null.
            params.put("phonepeid", phonePeTxnId);
            String url = Constant.VERIFY_PAYMENT_PHONEPE;
            VolleyApi volleyApi = new VolleyApi(activity, url, params,
                    new MockCheckoutVolleyListener(this, 0));
            volleyApi.getResponse();

        }

    }

    /**
     * Static and given the activity explicitly, so any holder of the activity can start the save.
     * The dialog is shown only when it is not already showing, so a dialog left open by an earlier
     * step is reused.
     */
    public static void saveOrder(MockCheckoutActivity activity) {

        activity.progressDialog.setMessage("Save Order...");
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }

        HashMap<String, String> params = new HashMap<>();

        params.put("orderid", activity.orderId);
        params.put("txnid", activity.txnId);
        params.put("total_amount", activity.totalAmount);
        params.put("total_pay_amount", activity.totalPayAmount);
        params.put("coupon_amount", activity.couponAmount);
        params.put("coupon_code", activity.couponCode);
        // paid_for, category_id and jsonArraySubcat come straight from the launching intent, not
        // from the screen.
        params.put("paid_for", activity.getIntent().getStringExtra("paid_for"));
        params.put("category_id", activity.getIntent().getStringExtra("category_id"));

        // Example: coins checked while the coins row is hidden still sends use_coins = "0" and
        // use_coins_amount = "0".
        if (activity.coinsLayout.getVisibility() == View.VISIBLE && activity.useCoinsCheckBox.isChecked()) {
            params.put("use_coins", activity.useCoins);
            params.put("use_coins_amount", activity.useCoinsAmount);
        } else {
            params.put("use_coins", "0");
            params.put("use_coins_amount", "0");
        }

        params.put("total_subcategory", activity.totalSubcategory);
        params.put("mock_subcat", activity.getIntent().getStringExtra("jsonArraySubcat"));

        String url = Constant.SAVE_MOCK_ORDER;
        VolleyApi volleyApi = new VolleyApi(activity.activity, url, params,
                new MockCheckoutVolleyListener(activity, 1));
        volleyApi.getResponse();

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

        // Clears Razorpay's stored user data after each payment attempt.
        Checkout.clearUserData(getApplicationContext());

        progressDialog.setMessage("Verify Order...");

        // Success and error follow the same path: the dialog message changes, and an
        // ActivityIndexHolder with index 15 runs 10000 ms later on this thread's handler.
        new Handler().postDelayed(
                new ActivityIndexHolder(this, 15),
                10000
        );

    }

    @Override
    public void onPaymentError(int i, String s) {

        Checkout.clearUserData(getApplicationContext());

        progressDialog.setMessage("Verify Order...");

        new Handler().postDelayed(
                new ActivityIndexHolder(this, 15),
                10000
        );

    }

}
