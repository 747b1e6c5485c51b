/*
 * Caches a subscription row's card, title, price, old price and validity views. It also attaches a
 * ClickHandler to the row layout, passing this holder, whose adapter field links back to the
 * SubscriptionsAdapter, together with code 21.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.SubscriptionsAdapter;

import app.listeners.ClickHandler;

public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
    public final SubscriptionsAdapter adapter;
    public final MaterialCardView card;
    public final AppCompatTextView oldPriceText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView validityText;

    public SubscriptionViewHolder(SubscriptionsAdapter subscriptionsAdapter, View view) {
        super(view);
        this.adapter = subscriptionsAdapter;
        this.card = (MaterialCardView) view.findViewById(R.id.card);
        ((RelativeLayout) view.findViewById(R.id.subscriptionLayout)).setOnClickListener(new ClickHandler(this, 21));
        this.titleText = (AppCompatTextView) view.findViewById(R.id.subscriptionTitle);
        this.priceText = (AppCompatTextView) view.findViewById(R.id.price);
        this.oldPriceText = (AppCompatTextView) view.findViewById(R.id.oldPrice);
        this.validityText = (AppCompatTextView) view.findViewById(R.id.validity);
        // Strike through the old price
        this.oldPriceText.setPaintFlags(this.oldPriceText.getPaintFlags() | 16);
    }
}
