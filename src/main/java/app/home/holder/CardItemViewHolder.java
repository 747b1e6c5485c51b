/*
 * Keeps references to a card row's card view and its price, subtitle and title texts; the
 * constructor only passes the view to RecyclerView.ViewHolder, so these public fields stay null
 * until code outside this class assigns them.
 */
package app.home.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class CardItemViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView card;
    public AppCompatTextView priceText;
    public AppCompatTextView subtitleText;
    public AppCompatTextView titleText;

    public CardItemViewHolder(View view) {
        super(view);
    }
}
