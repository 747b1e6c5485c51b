/*
 * Shows subscription plans loaded from Constant.GET_SUBSCRIBE_DATA, plus a buy panel for the
 * chosen plan. onCreateView finds the views, builds the adapter with an AdLoadCallback, and sends
 * the request to SubscriptionResponseListener, which gets this fragment and its public fields. The
 * static bind copies one plan from subscriptions into the string fields and price views, and the
 * subscribe button's ClickHandler also receives the fragment. The order of calls matters: bind
 * needs the views from onCreateView and a filled subscriptions list.
 */
package com.telrira.tezexam.fragment;

import app.home.callbacks.AdLoadCallback;
import app.home.callbacks.SubscriptionResponseListener;

import app.listeners.ApiParams;
import app.listeners.ClickHandler;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.SubscriptionsAdapter;
import com.telrira.tezexam.model.SubscriptionsModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomSubscriptionFragment extends Fragment {

    public View rootView;
    public Context context;
    public DisplayMessage displayMessage;
    public ProgressDialog progressDialog;
    public WebView descriptionWebView;
    /**
     * Raw list. bind casts each element it reads to SubscriptionsModel.
     */
    public ArrayList subscriptions;
    public RecyclerView recyclerView;
    public SubscriptionsAdapter adapter;
    public LinearLayout buyLayout, emptyLayout;
    public RelativeLayout contentLayout, loadingLayout;

    public AppCompatTextView headerText, planNameText, durationText, daysText;
    public AppCompatTextView offerText, priceText, strikePriceText;
    /**
     * These start as empty strings and only get plan values when bind runs, so reading them
     * earlier gives "".
     */
    public String subscriptionId = "", subscriptionName = "", days = "", amount = "", showAmount = "";

    public final String htmlHeader = "<html><head><style type=\"text/css\">@font-face{font-family: montserrat;" +
            "src: url(\"file:///android_res/font/montserrat.ttf\")}body{font-family: montserrat; " +
            "color: #000000; text-align: justify; line-height:20px; font-size:13px;}</style></head><body>";

    /**
     * Closes the body and html tags that htmlHeader opens.
     */
    public final String htmlFooter = "</body></html>";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_subscription_fragment, container, false);
        context = getContext();
        // Created before the request, because ApiParams.getParams takes the dialog.
        progressDialog = CustomProgressDialog.getProgressDialog(context);
        displayMessage = new DisplayMessage();

        contentLayout = rootView.findViewById(R.id.content_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);

        emptyLayout = rootView.findViewById(R.id.empty_layout);
        descriptionWebView = rootView.findViewById(R.id.description);

        recyclerView = rootView.findViewById(R.id.recycler_view_subscriptions);
        subscriptions = new ArrayList<>();
        // The adapter gets a callback bound to this fragment. It is not set on recyclerView in
        // this file.
        adapter = new SubscriptionsAdapter(context, new AdLoadCallback(BottomSubscriptionFragment.this,1));

        buyLayout = rootView.findViewById(R.id.buy_layout);
        headerText = rootView.findViewById(R.id.header);
        planNameText = rootView.findViewById(R.id.name);
        durationText = rootView.findViewById(R.id.duration);
        offerText = rootView.findViewById(R.id.offer);
        daysText = rootView.findViewById(R.id.days);
        priceText = rootView.findViewById(R.id.price);
        strikePriceText = rootView.findViewById(R.id.strikeprice);
        // ORing in the flag keeps the view's existing paint flags and adds strike-through.
        strikePriceText.setPaintFlags(strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The web view is made transparent before any content loads.
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);  //Transparent before web view loaded

        //Load subscription plans from server
        HashMap<String, String> params = ApiParams.getParams(progressDialog);
        VolleyApi volleyAPI = new VolleyApi(context, Constant.GET_SUBSCRIBE_DATA, params,
                new SubscriptionResponseListener(BottomSubscriptionFragment.this));
        // The plan list arrives asynchronously through the listener; until then subscriptions is
        // empty.
        volleyAPI.getResponse();

        // The shared click handler gets this fragment, so it can read the fields filled by bind.
        rootView.findViewById(R.id.btn_subscribe).setOnClickListener(new ClickHandler(BottomSubscriptionFragment.this,23));

        return rootView;
    }

    /**
     * This method is static and takes the fragment explicitly. Preconditions: position must be a
     * valid index in subscriptions, the element there must be a SubscriptionsModel, and
     * onCreateView must have run so the text views exist.
     */
    public static void bind(BottomSubscriptionFragment bottomSubscriptionFragment, int position) {
        SubscriptionsModel subscription = (SubscriptionsModel) bottomSubscriptionFragment.subscriptions.get(position);

        bottomSubscriptionFragment.amount = subscription.getAmount();
        bottomSubscriptionFragment.showAmount = subscription.getShow_amount();
        bottomSubscriptionFragment.days = subscription.getDays();
        bottomSubscriptionFragment.subscriptionId = subscription.getId();
        bottomSubscriptionFragment.subscriptionName = subscription.getName();

        // For example, days "30" gives "Get 30 days @ Just".
        bottomSubscriptionFragment.daysText.setText("Get "+bottomSubscriptionFragment.days+ " days @ Just");

        // This is an exact string match, so an amount of "0.00" takes the paid branch. amount must
        // be non-null.
        if (bottomSubscriptionFragment.amount.equals("0")) {
            //For Free Subscription there won't be any Strike Price
            bottomSubscriptionFragment.priceText.setText("Free");
            // The strike text is still set before being hidden.
            ApiParams.setAmount(new StringBuilder().append("₹ "), bottomSubscriptionFragment.showAmount,bottomSubscriptionFragment.strikePriceText);
            bottomSubscriptionFragment.strikePriceText.setVisibility(View.GONE);
        } else {
            // For example, amount "199" with showAmount "299" sets both views through
            // ApiParams.setAmount, each with a builder that already holds the rupee prefix.
            ApiParams.setAmount(new StringBuilder().append("₹ "), bottomSubscriptionFragment.amount, bottomSubscriptionFragment.priceText);
            ApiParams.setAmount(new StringBuilder().append("₹ "), bottomSubscriptionFragment.showAmount,bottomSubscriptionFragment.strikePriceText);
            // The strike view is made visible again here because an earlier bind of a free plan
            // may have hidden these same views.
            bottomSubscriptionFragment.strikePriceText.setVisibility(View.VISIBLE);
        }
    }
}
