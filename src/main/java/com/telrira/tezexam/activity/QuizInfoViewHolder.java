/*
 * Is a bare holder with five text-view slots. The constructor only passes the view to the base
 * class, so every field stays null until other code assigns it.
 */
package com.telrira.tezexam.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class QuizInfoViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView explanationView;
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    public AppCompatTextView answerView;
    public AppCompatTextView questionView;

    public QuizInfoViewHolder(View view) {
        super(view);
    }
}
