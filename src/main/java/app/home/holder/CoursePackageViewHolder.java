/*
 * A row holder for course packages. It looks up the card, the title and subtitle, both price views
 * and the share button, strikes through the original price, and sends taps on the inner container
 * to ClickHandler.
 */
package app.home.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickHandler;
import com.google.android.material.card.MaterialCardView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CoursePackageAdapter;

public final class CoursePackageViewHolder extends RecyclerView.ViewHolder {
    public final CoursePackageAdapter adapter;

    public final MaterialCardView card;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView originalPrice;

    public final AppCompatTextView price;

    public final AppCompatImageButton shareButton;

    public CoursePackageViewHolder(
            CoursePackageAdapter adapter,
            View view
    ) {
        super(view);

        this.adapter = adapter;

        card = view.findViewById(R.id.card);
        // Only this inner container gets a click listener; the card and the other views get none
        // here.
        RelativeLayout container = view.findViewById(R.id.container);
        title = view.findViewById(R.id.package_title);
        subtitle = view.findViewById(R.id.package_subtitle);
        originalPrice = view.findViewById(R.id.original_price);
        price = view.findViewById(R.id.price);
        shareButton = view.findViewById(R.id.share_btn);

        // OR-ing the flag keeps the view's existing paint flags. Holders are recycled and nothing
        // here clears the flag, so the strike-through stays on for every item later bound to this
        // row.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        container.setOnClickListener(new ClickHandler(this, 15));
    }
}
