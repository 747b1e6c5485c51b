/*
 * Lists PDF entries by name, each with an action button and a menu button. The list passed in at
 * construction is kept by reference, so the caller's later changes show once the adapter is
 * notified. Binding shows the part of a name after its first @, and attaches download and delete
 * listeners that receive the adapter and the model. The delete listener also receives the
 * position.
 */
package com.telrira.tezexam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.MyPdfModel;

import java.util.ArrayList;

public class MyPdfAdapter extends RecyclerView.Adapter<MyPdfAdapter.Holder> {
    public final Context context;
    /**
     * A raw ArrayList holding MyPdfModel entries; onBindViewHolder casts each element it reads.
     */
    public final ArrayList pdfList;
    public final String extra;

    public MyPdfAdapter(Context context, ArrayList<MyPdfModel> pdfList, String extra) {
        this.context = context;
        this.pdfList = pdfList;
        this.extra = extra;
    }

    /**
     * Looks up the three child views once per row view, so binding does not search for them again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final AppCompatImageView actionButton;
        public final AppCompatImageView menuButton;
        public final AppCompatTextView nameText;

        public Holder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name_text);
            actionButton = itemView.findViewById(R.id.action_button);
            menuButton = itemView.findViewById(R.id.menu_button);
        }

    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(2131558528, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyPdfModel model = (MyPdfModel) pdfList.get(position);
        if (model.getName().contains("@")) {
            String[] name = model.getName().split("@");
            holder.nameText.setText(name[1]);
        } else {
            String name = model.getName();
            holder.nameText.setText(name);
        }
        // Both listeners are rebuilt on each bind, and the delete listener keeps the position as
        // it was at bind time.
        holder.actionButton.setOnClickListener(new PdfDownloadClickListener(this, model));
        holder.menuButton.setOnClickListener(new PdfDeleteClickListener(this, model, position));
    }
}
