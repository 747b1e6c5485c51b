/*
 * Holds the thumbnail, title and icon views of one course-video row for CourseVideoListAdapter,
 * and sends taps on its video card to a ClickHandler made with this holder and action code 17.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CourseVideoListAdapter;

import app.listeners.ClickHandler;

public final class CourseVideoViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView thumbnail;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconView;
    public final CourseVideoListAdapter adapter;

    public CourseVideoViewHolder(final CourseVideoListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        RelativeLayout cardView = view.findViewById(R.id.video_card);
        this.thumbnail = view.findViewById(R.id.course_video_thumbnail);
        this.titleText = view.findViewById(R.id.course_video_titleText);
        this.iconView = view.findViewById(R.id.imgpdf);
        // Only the card, not the whole item view, reacts to taps, and because the listener is set
        // here in the constructor it carries over when the holder is recycled.
        cardView.setOnClickListener(new ClickHandler(this, 17));
    }
}
