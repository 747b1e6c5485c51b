/*
 * Binds a list of ebook entries into recycler rows, each showing a title, a thumbnail and either a
 * bookmark footer or a price area. The owner fills the public ebookList, and getItemCount and
 * onBindViewHolder both read it by position. Which part of a row shows depends on the item's price
 * and paid fields, the adapter-wide flag, and whether the Database already holds the ebook id.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.EbookViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.model.EbookListModel;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.SessionManager;

import java.util.ArrayList;

public class EbookListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Database database;
    /**
     * Public and mutable so the owner can fill or replace it; rows only change on screen after the
     * adapter is notified.
     */
    public ArrayList<EbookListModel> ebookList = new ArrayList<>();
    public final String flag;
    public final String categoryId;
    public final String categoryTitle;
    public EbookListAdapter(Context context, String flag, String categoryId, String categoryTitle) {
        this.context = context;
        this.database = new Database(context);
        new SessionManager(context);
        this.flag = flag;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
    }

    @Override
    public int getItemCount() {
        return ebookList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int i) {
        EbookViewHolder holder = (EbookViewHolder) holder_;
        EbookListModel model = ebookList.get(i);
        holder.titleText.setText(model.getTitle());
        String catImage = model.getImage();
        // Values starting with http are used as full URLs; anything else is appended to
        // Constant.BASE_URL, so "img/a.png" becomes BASE_URL + "img/a.png".
        if (catImage.startsWith("http")) {
            holder.thumbnail.setImageURI(catImage);
        } else {
            String url = Constant.BASE_URL + catImage;
            holder.thumbnail.setImageURI(url);
        }

        // The footer layout applies when any one of three holds: price is the string "0", the paid
        // field is anything other than the literal text "null", or flag is "1". These are string
        // comparisons, so a price of "0.00" still counts as priced.
        if (model.getPrice().equals("0") || !model.getIs_paid().equals("null") || flag.equals("1")) {
            holder.container.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            holder.footer.setVisibility(View.VISIBLE);
            // An isBookmark of 0 picks one drawable, and any other value picks the other.
            if (model.getIsBookmark()==0)
                holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131231106));
            else
                holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131231011));
            holder.firstIcon.setVisibility(View.VISIBLE);
            holder.secondIcon.setVisibility(View.VISIBLE);
        } else {
            holder.footer.setVisibility(View.GONE);
            // For priced, unpaid items the Database decides: with no stored ebook for this id, the
            // rupee price goes into subtitleText and container shows; otherwise container hides
            // and priceText shows.
            if (!database.existsEbook(model.getId()))
            {
                holder.priceText.setVisibility(View.GONE);
                String price = "\u20b9 " + model.getPrice();
                holder.subtitleText.setText(price);
                holder.container.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.container.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and the holder receives this adapter along with the
        // inflated view.
        View itemView = LayoutInflater.from(context).inflate(2131558525, parent, false);
        return new EbookViewHolder(this, itemView);
    }
}
