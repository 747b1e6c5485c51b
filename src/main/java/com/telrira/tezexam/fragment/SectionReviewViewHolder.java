/*
 * Holds the number cell and review icon for one cell of the section review grid;
 * onCreateViewHolder fills both fields right after construction.
 */
package com.telrira.tezexam.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionReviewViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView numberText;
    public AppCompatImageView reviewIcon;

    public SectionReviewViewHolder(View view) {
        super(view);
    }
}
