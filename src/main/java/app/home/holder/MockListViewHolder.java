/*
 * Caches one mock test row's views and attaches three MockListClickListener instances, each with
 * its own type. The top layout gets type 0, the duration text 1, and the date text 2, which the
 * listener handles in its default branch. The listeners keep this holder and read its adapter and
 * position when tapped.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.MockListAdapter;

public final class MockListViewHolder extends RecyclerView.ViewHolder {
    public final MockListAdapter adapter;
    public final SimpleDraweeView thumbnail;
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView dateText;
    public final AppCompatImageView statusIcon;

    public MockListViewHolder(MockListAdapter mockListAdapter, View view) {
        super(view);
        adapter = mockListAdapter;

        thumbnail = view.findViewById(R.id.thumbnail_4);
        titleText = view.findViewById(R.id.name_4);
        priceText = view.findViewById(R.id.q_count);
        statusText = view.findViewById(R.id.status);
        durationText = view.findViewById(R.id.duration);
        dateText = view.findViewById(R.id.date);
        statusIcon = view.findViewById(R.id.img_txt);

        RelativeLayout layoutTop = view.findViewById(R.id.layout_top_3);
        layoutTop.setOnClickListener(new MockListClickListener(this, 0));
        // The duration and date texts act as buttons: one starts the quiz and the other fetches
        // its result.
        durationText.setOnClickListener(new MockListClickListener(this, 1));
        dateText.setOnClickListener(new MockListClickListener(this, 2));

    }

}
