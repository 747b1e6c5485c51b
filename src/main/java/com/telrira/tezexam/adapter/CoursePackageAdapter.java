/*
 * Shows purchasable course packages as selectable cards, each with a title, an optional
 * description, a sale price and an original price in rupees. The owner fills coursePackageList and
 * sets selectedPosition. onBindViewHolder draws the card at that index with a filled check icon
 * and a highlighted background, and draws every other card unselected. Holders are created with
 * this adapter so they can reach the list and the selection.
 */
package com.telrira.tezexam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.CoursePackageViewHolder;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.CoursePackageModel;

import java.util.ArrayList;

public class CoursePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CoursePackageModel> coursePackageList=new ArrayList<>();
    public final Context context;

    /**
     * Index of the chosen package; -1 matches no position, so every card starts out unselected.
     * After changing it, the old and new rows must be rebound for the highlight to move.
     */
    public int selectedPosition=-1;

    public CoursePackageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return coursePackageList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CoursePackageViewHolder viewHolder = (CoursePackageViewHolder) holder;

        final CoursePackageModel info = coursePackageList.get(position);

        // The package title goes into the subtitle view, while the title view carries the
        // description.
        viewHolder.subtitle.setText(info.getTitle());
        viewHolder.price.setText("₹ "+info.getSale_price());
        viewHolder.originalPrice.setText("₹ "+info.getPrice());

        // An exactly empty description hides the title view. Otherwise it is shown again, which
        // matters because a recycled view may have been hidden earlier.
        if(info.getDescritpion().equals("")){
            viewHolder.title.setVisibility(View.GONE);
        }else {
            viewHolder.title.setText(info.getDescritpion());
            viewHolder.title.setVisibility(View.VISIBLE);
        }

        // Both the icon and the background are set in each branch, so a rebound card never keeps
        // the previous selection's styling.
        if(position==selectedPosition){
            viewHolder.shareButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_round_check_circle_24));
            viewHolder.card.setCardBackgroundColor(context.getResources().getColor(R.color.textGray));
        }else {
            viewHolder.shareButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_round_check_circle_outline_24));
            viewHolder.card.setCardBackgroundColor(context.getResources().getColor(R.color.cardBackground));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout=R.layout.course_package_layout;
        View view = LayoutInflater.from(context).inflate(layout,parent,false);
        CoursePackageViewHolder viewHolder = new CoursePackageViewHolder(this, view);
        return viewHolder;
    }

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same package
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
