/*
 * Caches the child views of one e-book row and wires five of them to click handlers. Each handler
 * gets its own code from 0 to 4, so one listener type can tell which control fired. The holder
 * passes itself to every listener, which gives the listener the adapter and the row's views.
 */
package app.home.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.EbookListAdapter;
import com.telrira.tezexam.utils.WrapContentDraweeView;

public final class EbookViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept public so listeners that hold this holder can reach the adapter that built it.
     */
    public final EbookListAdapter adapter;
    public final WrapContentDraweeView thumbnail;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final RelativeLayout container;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final LinearLayout footer;

    public EbookViewHolder(EbookListAdapter ebookListAdapter, View itemView) {
        super(itemView);
        this.adapter = ebookListAdapter;

        // Lookups run once per holder, not on each bind, so a reused row only needs new text and
        // images set on these cached references.
        thumbnail = itemView.findViewById(R.id.thumbnail);
        priceText = itemView.findViewById(R.id.s_lavel_3);
        titleText = itemView.findViewById(R.id.title_text);
        subtitleText = itemView.findViewById(R.id.s_lavel_2);
        container = itemView.findViewById(R.id.layout_bottom_1);
        footer = itemView.findViewById(R.id.footer);
        firstIcon = itemView.findViewById(R.id.first_icon);
        secondIcon = itemView.findViewById(R.id.second_icon);

        RelativeLayout takeNotesLayout = itemView.findViewById(R.id.take_notes_layout);
        ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        AppCompatTextView takeNotesText = itemView.findViewById(R.id.take_notes_text);

        // The third icon is held only as a local, because nothing after construction touches it
        // except through its click listener.
        AppCompatImageView thirdIcon = itemView.findViewById(R.id.third_icon);

        // Codes follow the view, not screen order: the third icon gets 1 and the second icon gets
        // 2, so changing a code here changes which action that view triggers.
        firstIcon.setOnClickListener(new EbookItemClickListener(this, 0));
        thirdIcon.setOnClickListener(new EbookItemClickListener(this, 1));
        secondIcon.setOnClickListener(new EbookItemClickListener(this, 2));
        priceText.setOnClickListener(new EbookItemClickListener(this, 3));
        container.setOnClickListener(new EbookItemClickListener(this, 4));
    }


}
