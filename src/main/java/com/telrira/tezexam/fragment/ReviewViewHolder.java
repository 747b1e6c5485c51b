/*
 * Holds the number cell and review icon of one review grid cell; the adapter fills both fields
 * right after construction.
 */
package com.telrira.tezexam.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView numberText;
    public AppCompatImageView reviewIcon;

    public ReviewViewHolder(View view) {
        super(view);
    }
}
