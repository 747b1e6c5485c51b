/*
 * Caches one mock order row's views and sends taps on its order layout to the shared ClickHandler,
 * tagged with code 19.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.MockOrderAdapter;

import app.listeners.ClickHandler;

public final class MockOrderViewHolder extends RecyclerView.ViewHolder {
    public final MockOrderAdapter adapter;
    public final SimpleDraweeView thumbnail;
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;

    public MockOrderViewHolder(MockOrderAdapter mockOrderAdapter, View view) {
        super(view);
        adapter = mockOrderAdapter;

        thumbnail = view.findViewById(R.id.thumbnail_1);
        titleText = view.findViewById(R.id.descr_txt_1);
        priceText = view.findViewById(R.id.price);

        RelativeLayout orderView = view.findViewById(R.id.order);
        // The adapter's expiry string is read once per holder, at creation, not on each bind here.
        // Every holder made while expiry is anything other than "0" has its price hidden.
        if(!adapter.expiry.equals("0")){
            priceText.setVisibility(View.GONE);
        }

        orderView.setOnClickListener(new ClickHandler(this, 19));

    }

}
