/*
 * Shows a list of coin transactions as cards, each with a reason, a date and a signed point
 * amount. The owner fills the public coinsHistoryList directly; onCreateViewHolder inflates one
 * card layout and wires its views into a CardItemViewHolder, and onBindViewHolder then colours and
 * fills that card from the matching list entry.
 */
package com.telrira.tezexam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.CardItemViewHolder;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.CoinsHistoryModel;

import java.util.ArrayList;

public class CoinsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Public and mutable: callers add entries here and must notify the adapter themselves, since
     * nothing in this class does so.
     */
    public ArrayList<CoinsHistoryModel> coinsHistoryList=new ArrayList<>();

    public CoinsHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return coinsHistoryList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds only because onCreateViewHolder creates nothing but CardItemViewHolder
        // instances.
        CardItemViewHolder viewHolder = (CardItemViewHolder) holder;
        final CoinsHistoryModel info = coinsHistoryList.get(position);

        // A status of exactly "0" is shown as a debit in red with a minus sign, so status "0" with
        // points "20" reads "-20". Every other status, including an empty one, is shown as a
        // credit in the app colour, so "1" with "20" reads "+20".
        if(info.getStatus().equals("0")){
            viewHolder.card.setStrokeColor(context.getResources().getColor(R.color.coinRed));
            viewHolder.priceText.setTextColor(context.getResources().getColor(R.color
                    .coinRed));
            viewHolder.priceText.setText("-"+info.getPoints());
        }else{
            viewHolder.card.setStrokeColor(context.getResources().getColor(R.color.appColor));
            viewHolder.priceText.setTextColor(context.getResources().getColor(R.color
                    .appColor));
            viewHolder.priceText.setText("+"+info.getPoints());
        }

        viewHolder.titleText.setText(info.getReason());
        viewHolder.subtitleText.setText(info.getDate());



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.coins_history_item,parent,false);
        CardItemViewHolder viewHolder = new CardItemViewHolder(view);
        viewHolder.card = view.findViewById(R.id.card);
        viewHolder.titleText = view.findViewById(R.id.title_text);
        viewHolder.subtitleText = view.findViewById(R.id.subtitle_text);
        viewHolder.priceText = view.findViewById(R.id.price_text);

        return viewHolder;
    }

    /**
     * Each position is reported as its own view type, so RecyclerView hands a recycled holder back
     * only to the same position. onCreateViewHolder ignores the type and always inflates the same
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
