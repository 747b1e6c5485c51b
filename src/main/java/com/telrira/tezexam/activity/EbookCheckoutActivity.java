/*
 * Checkout for an e-book purchase. onCreate shows the count and amount from the Intent, then
 * requests user data for the "ebook" menu; EbookCheckoutResponseListener mode 2 handles the reply.
 * Coupon, pay, wallet-pay and coin-toggle events go to listeners that get this activity and work
 * on its public fields. Payment outcomes arrive two ways. Request code 777 sends a PhonePe
 * verification (mode 0). Both Razorpay callbacks wait ten seconds and then run ActivityIndexHolder
 * code 4. saveOrder builds the order request from the fields and sends it with mode 1.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.CheckoutCoinToggleListener;
import app.listeners.EbookCheckoutClickListener;
import app.listeners.EbookCheckoutResponseListener;
import app.listeners.EbookCouponClickListener;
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

public class EbookCheckoutActivity extends BaseActivity implements PaymentResultListener {
    public EbookCheckoutActivity thisActivity;
    public ProgressDialog progressDialog;
    public SessionManager sessionManager;
    public Database database;
    public DisplayMessage messageHelper;

    public RelativeLayout rootLayout;
    public AppCompatTextView ebookCountText, amountText, couponAmountText, totalText, coinsText;
    public final String orderId = "";
    public String transactionId = "";
    public String couponCode = "";
    /**
     * Money values are kept as strings starting at "0", since saveOrder puts them unchanged into
     * its String-to-String parameter map.
     */
    public String couponAmount = "0";
    public String totalAmount = "0";
    public String totalPayAmount = "0";
    public String ebookCount = "0";
    /**
     * These two are sent only when the coins row is visible and its box is checked; otherwise
     * saveOrder sends "0" for both.
     */
    public String coinsToUse = "0";
    public String coinsAmount = "0";
    public double payAmount = 0.00;

    public RelativeLayout coinsLayout;
    public AppCompatCheckBox coinsCheckBox;
    public AppCompatButton walletPayButton, payButton;
    /**
     * The pattern "#.##" keeps at most two decimals and drops trailing zeros. For example, 12.5
     * formats as "12.5" and 12.0 as "12".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#.##");
    public static final int DEFAULT_FLAG = 0;

    /**
     * Read by onActivityResult for the verification request. This class does not assign it.
     */
    public String phonePeId;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // ========== Base Override Function ==========
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_checkout);

        // ===== setup toolbar =====
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ===== setup variable =====
        thisActivity = this;
        progressDialog = CustomProgressDialog.getProgressDialog(this);
        sessionManager = new SessionManager(thisActivity);
        database = new Database(thisActivity);
        messageHelper = new DisplayMessage();

        // ===== setup view =====
        rootLayout = findViewById(R.id.rootLayoutId);
        ebookCountText = findViewById(R.id.ebookValueId);
        amountText = findViewById(R.id.amountValueId);
        couponAmountText = findViewById(R.id.totalAmountId);
        totalText = findViewById(R.id.totalAmount2Id);
        coinsLayout = findViewById(R.id.coinsLayoutId);
        coinsText = findViewById(R.id.coinsValueId);
        coinsCheckBox = findViewById(R.id.coinsValueCheckId);
        walletPayButton = findViewById(R.id.walletPayBtnId);
        payButton = findViewById(R.id.payBtnId);

        // ===== setup data =====
        ebookCount = getIntent().getStringExtra("num_ebook");
        totalAmount = getIntent().getStringExtra("amount");
        totalPayAmount = getIntent().getStringExtra("amount");

        ebookCountText.setText(ebookCount);
        // The amount is shown with the rupee sign exactly as received, without priceFormat.
        amountText.setText("₹ " + totalAmount);
        totalText.setText("₹ " + totalAmount);

        // ===== setup functions ======
        getPaymentUrlApiCall();

        // ===== setup listener =====
        findViewById(R.id.applyCouponId).setOnClickListener(new EbookCouponClickListener(thisActivity));
        // The pay and wallet-pay buttons share one listener class, told apart by mode 0 and mode
        // 1.
        payButton.setOnClickListener(new EbookCheckoutClickListener(thisActivity, 0));
        walletPayButton.setOnClickListener(new EbookCheckoutClickListener(thisActivity, 1));
        // Coin toggling is handled by CheckoutCoinToggleListener with mode 1, acting on this
        // activity.
        coinsCheckBox.setOnCheckedChangeListener(new CheckoutCoinToggleListener(thisActivity, 1));
    }


    // ================= Override Method ==============
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, not resultCode or data, so any return with 777 starts
        // verification.
        if (requestCode == 777) {
            progressDialog.setMessage("Verify Order...");
            // A plain map is built here instead of using ApiParams, and it holds only the PhonePe
            // id.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("phonepeid", phonePeId);

            VolleyApi paymentCall = new VolleyApi(thisActivity, Constant.VERIFY_PAYMENT_PHONEPE, params, new EbookCheckoutResponseListener(this, 0));
            paymentCall.getResponse();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        // Both Razorpay callbacks clear Checkout's stored user data and then behave the same way.
        // The payment id or error details go unused, and ActivityIndexHolder with code 4 runs
        // after 10000 ms.
        Checkout.clearUserData(getApplicationContext());
        progressDialog.setMessage("Verify Order...");
        new Handler().postDelayed(new ActivityIndexHolder(this, 4), 10000L);
    }

    @Override
    public void onPaymentError(int i, String s) {
        Checkout.clearUserData(getApplicationContext());
        progressDialog.setMessage("Verify Order...");
        new Handler().postDelayed(new ActivityIndexHolder(this, 4), 10000L);
    }


    // ================== METHOD FUNCTION =======================
    private void getPaymentUrlApiCall() {
        // The parameters carry menu=ebook plus whatever createParamsWith adds; it also receives
        // the progress dialog.
        HashMap<String, String> params = ApiParams.createParamsWith(progressDialog,"menu","ebook");
        VolleyApi paymentUrlCall = new VolleyApi(thisActivity, Constant.GET_USER_DATA, params, new EbookCheckoutResponseListener(this, 2));
        paymentUrlCall.getResponse();
    }


    /**
     * Takes the activity as an argument and reads only its public fields and Intent, so any holder
     * of the activity can start the save. The dialog is shown only if it is not already showing,
     * which lets a call during verification reuse it.
     */
    public static void saveOrder(EbookCheckoutActivity thisActvity) {
        thisActvity.progressDialog.setMessage("Save Order...");
        if (!thisActvity.progressDialog.isShowing()) {
            thisActvity.progressDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", thisActvity.orderId);
        params.put("txnid", thisActvity.transactionId);
        params.put("total_amount", thisActvity.totalAmount);
        params.put("total_pay_amount", thisActvity.totalPayAmount);
        params.put("coupon_amount", thisActvity.couponAmount);
        params.put("coupon_code", thisActvity.couponCode);
        params.put("paid_for", thisActvity.getIntent().getStringExtra("paid_for"));
        params.put("category_id", thisActvity.getIntent().getStringExtra("category_id"));

        // Both conditions must hold. For example, a hidden coins row with its box checked still
        // sends "0" for use_coins and use_coins_amount.
        if (thisActvity.coinsLayout.getVisibility() == View.VISIBLE && thisActvity.coinsCheckBox.isChecked()) {
            params.put("use_coins", thisActvity.coinsToUse);
            params.put("use_coins_amount", thisActvity.coinsAmount);
        } else {
            params.put("use_coins", "0");
            params.put("use_coins_amount", "0");
        }
        params.put("total_ebook", thisActvity.ebookCount);
        // The e-book list is the "jsonArrayEbook" extra string, forwarded without parsing.
        params.put("ebooks", thisActvity.getIntent().getStringExtra("jsonArrayEbook"));

        // Once onCreate has run, thisActvity.thisActivity is the same object as thisActvity. The
        // reply goes to listener mode 1.
        VolleyApi saveOrderCall = new VolleyApi(thisActvity.thisActivity, Constant.SAVE_EBOOK_ORDER, params, new EbookCheckoutResponseListener(thisActvity, 1));
        saveOrderCall.getResponse();
    }
}
