/*
 * Shows subscription packages as cards with a name, a price, an old price and an optional HTML
 * description. selectedPosition decides which card gets the highlight colors. The holder is built
 * with this adapter, and the SubscriptionsListner passed in is kept here for code that reaches the
 * adapter.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.SubscriptionViewHolder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.fragment.SubscriptionsListner;
import com.telrira.tezexam.model.SubscriptionsModel;

import app.notification.HtmlUtils;

import java.util.ArrayList;

public class SubscriptionsAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final SubscriptionsListner listener;
	public ArrayList<SubscriptionsModel> subscriptionPackageList = new ArrayList<>();
	/**
	 * Starts at 0, so the first package is highlighted until another position is set and the rows
	 * are bound again.
	 */
	public int selectedPosition = 0;
	
	public SubscriptionsAdapter(Context context, SubscriptionsListner listener) {
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public int getItemCount() {
		return subscriptionPackageList.size();
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(2131558540, parent, false);
		return new SubscriptionViewHolder(this, v);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		
		SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
		
		SubscriptionsModel subscriptionPackage = subscriptionPackageList.get(i);
		
		// An empty description hides the text view. Otherwise the text is set and the view is made
		// visible again, because a recycled holder may have been hidden.
		if (subscriptionPackage.getDescription().equals("")) {
			subscriptionViewHolder.priceText.setVisibility(View.GONE);
		} else {
			// Android N and later go through HtmlUtils.fromHtml, and older versions use the
			// one-argument Html.fromHtml.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				subscriptionViewHolder.priceText.setText(HtmlUtils.fromHtml(subscriptionPackage.getDescription()));
			} else {
				subscriptionViewHolder.priceText.setText(Html.fromHtml(subscriptionPackage.getDescription()));
			}
			subscriptionViewHolder.priceText.setVisibility(View.VISIBLE);
		}
		
		subscriptionViewHolder.titleText.setText(subscriptionPackage.getName());
		
		// Example: an amount of "499" shows as "₹ 499". The value is joined exactly as given, with
		// no number formatting.
		String amount = "₹ " + subscriptionPackage.getAmount();
		subscriptionViewHolder.validityText.setText(amount);
		
		String old_amount = "₹ " + subscriptionPackage.getShow_amount();
		subscriptionViewHolder.oldPriceText.setText(old_amount);
		
		// Highlight the selected package card
		if (i == selectedPosition) {
			subscriptionViewHolder.card.setCardBackgroundColor(context.getResources().getColor(2131099800));
			subscriptionViewHolder.card.setStrokeColor(context.getResources().getColor(2131099789));
		} else {
			subscriptionViewHolder.card.setCardBackgroundColor(context.getResources().getColor(2131100507));
			subscriptionViewHolder.card.setStrokeColor(context.getResources().getColor(2131099801));
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so holders are not reused between positions.
		return position;
	}
	
}
