/*
 * Holds the image and title views of one ebook-category row for EbookCategoryAdapter and routes
 * taps on the category card to a ClickHandler made with this holder and action code 18.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.EbookCategoryAdapter;

import app.listeners.ClickHandler;

public final class EbookCategoryViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView thumbnail;
    public final AppCompatTextView titleText;
    public final EbookCategoryAdapter adapter;

    public EbookCategoryViewHolder(final EbookCategoryAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.thumbnail = view.findViewById(R.id.img_category);
        this.titleText = view.findViewById(R.id.category_title);

        RelativeLayout cardView = view.findViewById(R.id.card_category);
        // Attached once per holder, so the same listener serves each category the recycled row is
        // bound to.
        cardView.setOnClickListener(new ClickHandler(this, 18));
    }
}
