/*
 * Shows the detail screen for a pass and lets the user pick one of its plans. onCreate binds the
 * views, strikes through the original-price text and sends one request for subscription data to
 * GET_SUBSCRIBE_DATA through VolleyApi, handing the activity to a
 * SubscriptionDetailResponseListener. The list adapter gets an ActivityCallback and the buy button
 * a ClickHandler; both reach the activity through its public fields. selectSubscription copies one
 * chosen SubscriptionsModel into the id, name, days and price fields and refreshes the price
 * texts, so those fields always hold the last plan picked.
 */
package com.telrira.tezexam.activity;

import app.callbacks.ActivityCallback;
import app.listeners.ApiParams;
import app.listeners.ClickHandler;
import app.listeners.SubscriptionDetailResponseListener;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.SubscriptionsAdapter;
import com.telrira.tezexam.model.SubscriptionsModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class SubscriptionDetailActivity extends BaseActivity {
    public SubscriptionDetailActivity activity;
    public ProgressDialog progressDialog;
    public DisplayMessage displayMessage;
    public RelativeLayout progressLayout,errorLayout;
    public LinearLayout footerLayout,headerLayout;
    /**
     * Raw list; selectSubscription casts the element it reads to SubscriptionsModel, so only that
     * type should be stored here.
     */
    public ArrayList subscriptions;
    public SubscriptionsAdapter subscriptionsAdapter;
    public WebView descriptionView;
    public AppCompatTextView titleText,subtitleText,featureText,benefitText,daysText,priceText,strikePriceText;
    public RecyclerView subscriptionsList;
    /**
     * Every one of these starts as an empty string, and only selectSubscription overwrites them.
     */
    public String subscriptionId = "",subscriptionName="",days="",amount="",showAmount="";
    public final String htmlHead = "<html><head><style type=\"text/css\">@font-face{font-family: montserrat;" +
            "src: url(\"file:///android_res/font/montserrat.ttf\")}body{font-family: montserrat; color: #000000; " +
            "text-align: justify; line-height:20px; font-size:13px;}</style></head><body>",htmlFooter = "</body></html>";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pass");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        displayMessage = new DisplayMessage();
        progressLayout = findViewById(R.id.loader_layout);
        errorLayout = findViewById(R.id.error_layout);
        footerLayout = findViewById(R.id.footer_layout);
        descriptionView = findViewById(R.id.description_view);
        subscriptionsList = findViewById(R.id.select_pass_list);
        subscriptions = new ArrayList();
        subscriptionsAdapter = new SubscriptionsAdapter(activity, new ActivityCallback(this, 28));
        headerLayout = findViewById(R.id.header_layout);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);
        featureText = findViewById(R.id.features_text);
        benefitText = findViewById(R.id.benefits_text);
        daysText = findViewById(R.id.days_text);
        priceText = findViewById(R.id.price);
        strikePriceText = findViewById(R.id.strike_price);
        // OR-ing in the flag adds the strikethrough while keeping the paint flags the view already
        // had.
        strikePriceText.setPaintFlags(strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A transparent background lets the layout behind the WebView show through.
        descriptionView.setBackgroundColor(Color.TRANSPARENT);

        HashMap<String, String> p = ApiParams.create(progressDialog);
        SubscriptionDetailResponseListener listener = new SubscriptionDetailResponseListener(SubscriptionDetailActivity.this);
        // The request is asynchronous; the listener holds this activity, so the response is
        // applied after onCreate has returned.
        new VolleyApi(activity, Constant.GET_SUBSCRIBE_DATA, p, listener).getResponse();
        findViewById(R.id.buy_button).setOnClickListener(new ClickHandler(this, 11));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button, and the item is still passed on to
        // super.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // Shows the days and price of the pass picked from the list.
    public static void selectSubscription(SubscriptionDetailActivity activity, int pos){
        // pos must be a valid index into subscriptions, or get throws IndexOutOfBoundsException.
        SubscriptionsModel sModel = (SubscriptionsModel) activity.subscriptions.get(pos);
        activity.amount = sModel.getAmount();
        activity.showAmount = sModel.getShow_amount();
        activity.days = sModel.getDays();
        activity.subscriptionId = sModel.getId();
        activity.subscriptionName = sModel.getName();
        activity.daysText.setText("Get "+activity.days+" days @ Just");
        // The price is compared as text, so only an amount of exactly "0" counts as free. For
        // example, amount "0" with showAmount "499" shows "Free" and hides the struck price.
        // Amount "199" shows "₹ 199" next to a visible struck "₹ 499".
        if(activity.amount.equals("0")){
            activity.priceText.setText("Free");
            activity.strikePriceText.setText("\u20B9 "+activity.showAmount);
            activity.strikePriceText.setVisibility(View.GONE);
        }else {
            activity.priceText.setText("\u20B9 "+activity.amount);
            activity.strikePriceText.setText("\u20B9 "+activity.showAmount);
            activity.strikePriceText.setVisibility(View.VISIBLE);
        }
    }
}
