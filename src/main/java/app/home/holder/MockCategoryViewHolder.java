/*
 * Caches the views of one mock category row, so the adapter can bind text, image and layouts
 * without repeated lookups. It sets no listeners, leaving click handling to whatever binds the
 * row.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;

public final class MockCategoryViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView thumbnail;
    public final AppCompatTextView titleText;
    public final RelativeLayout layoutTop;
    public final RelativeLayout layoutMiddle;
    public final RelativeLayout layoutBottom;
    public final AppCompatTextView detailText;
    public final AppCompatTextView statusText;

    public MockCategoryViewHolder(View view) {
        super(view);

        thumbnail = view.findViewById(R.id.thumbnail_1);
        titleText = view.findViewById(R.id.descr_txt_1);
        layoutTop = view.findViewById(R.id.layout_top_1);
        layoutMiddle = view.findViewById(R.id.layout_middle_1);
        layoutBottom = view.findViewById(R.id.layout_bottom_1);
        // detailText and statusText use the s_lavel_2 and s_lavel_3 ids, the same ids the e-book
        // row uses for its subtitle and price.
        detailText = view.findViewById(R.id.s_lavel_2);
        statusText = view.findViewById(R.id.s_lavel_3);
    }
}
