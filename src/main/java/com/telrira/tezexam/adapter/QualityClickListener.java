/*
 * Applies the tapped quality option by passing the row's current position to the fragment's
 * changeQulity, then dismisses that fragment.
 */
package com.telrira.tezexam.adapter;

import android.view.View;

public final class QualityClickListener implements View.OnClickListener {

    public final QualityAdapter adapter;
    public final QualityAdapter.ViewHolder holder;

    public QualityClickListener(QualityAdapter adapter, QualityAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        adapter.fragment.changeQulity(holder.getAdapterPosition());
        adapter.fragment.dismiss();
    }

}
