/*
 * Lists mock-test orders, each row showing a thumbnail, the category name and an expiry line. Rows
 * come from the public mockOrderList and are bound by position with a single row layout. The
 * expiry string passed to the constructor is stored, but each row's text comes from the model's
 * own expiry date.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.MockOrderViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.model.MockOrderModel;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class MockOrderAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public ArrayList<MockOrderModel> mockOrderList = new ArrayList<>();
    public final String expiry;

    public MockOrderAdapter(Context context, String expiry) {
        this.context = context;
        this.expiry = expiry;
        // Created once here and reused by every onCreateViewHolder call.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mockOrderList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int i) {
        MockOrderViewHolder holder = (MockOrderViewHolder) holder_;
        MockOrderModel model = mockOrderList.get(i);
        String image = model.getImage();

        // Full http URLs are used directly; other values are appended to Constant.BASE_URL.
        if (image.startsWith("http")) {
            holder.thumbnail.setImageURI(image);
        } else {
            String url = Constant.BASE_URL + image;
            holder.thumbnail.setImageURI(url);
        }

        holder.titleText.setText(model.getCategory());

        // The expiry date string is shown in priceText as received, with no parsing or formatting.
        String price = "Expire on " + model.getExpiry_date();
        holder.priceText.setText(price);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(2131558527, parent, false);
        return new MockOrderViewHolder(this, itemView);
    }

}
