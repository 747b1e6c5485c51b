/*
 * Shows ebook categories as rows with a thumbnail and a category name, using a row layout the
 * caller supplies. The owner fills categoryList. onCreateViewHolder inflates the layout into an
 * EbookCategoryViewHolder that holds this adapter, and onBindViewHolder fills the name and image
 * for each position.
 */
package com.telrira.tezexam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.EbookCategoryViewHolder;

import com.telrira.tezexam.model.EbookCategoryModel;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class EbookCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<EbookCategoryModel> categoryList=new ArrayList<>();
    public final LayoutInflater inflater;
    public final Context context;

    /**
     * The caller picks the row layout, for example a grid or a list style. It must contain the
     * views EbookCategoryViewHolder looks up.
     */
    public final int itemLayoutId;

    public EbookCategoryAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EbookCategoryViewHolder vHolder = (EbookCategoryViewHolder) holder;
        final EbookCategoryModel info = categoryList.get(position);

        vHolder.titleText.setText(info.getCategory());

        // Images beginning with "http" load directly. Anything else is joined to
        // Constant.BASE_URL, so "e/cat.png" loads BASE_URL + "e/cat.png".
        if(info.getImage().startsWith("http"))
            vHolder.thumbnail.setImageURI(info.getImage());
        else
            vHolder.thumbnail.setImageURI(Constant.BASE_URL+info.getImage());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout=itemLayoutId;
        View view = inflater.inflate(layout,parent,false);
        // Passing the adapter lets the holder reach categoryList and context when its row is used.
        EbookCategoryViewHolder viewHolder = new EbookCategoryViewHolder(this, view);

        return viewHolder;
    }
}
