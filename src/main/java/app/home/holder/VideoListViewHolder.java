/*
 * A row holder for a video list. It looks up the title, thumbnail, play, bookmark and lock views.
 * It attaches VideoItemClickListener in mode 0 to the bookmark button and in mode 1 to the open
 * area.
 */
package app.home.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.VideoListAdapter;

public final class VideoListViewHolder extends RecyclerView.ViewHolder {
    public final VideoListAdapter adapter;

    public final AppCompatTextView title;

    public final SimpleDraweeView thumbnail;

    public final AppCompatImageView playIcon;

    public final AppCompatImageView bookmarkButton;

    public final AppCompatImageView lockIcon;

    public VideoListViewHolder(
            VideoListAdapter adapter,
            View view
    ) {
        super(view);

        this.adapter = adapter;

        title = view.findViewById(R.id.title);
        // The open area, the container, the progress bar and the subtitle are kept only as locals,
        // so code outside this constructor can't reach them through the holder.
        RelativeLayout openLayout = view.findViewById(R.id.open_layout);
        thumbnail = view.findViewById(R.id.thumbnail);
        bookmarkButton = view.findViewById(R.id.bookmark_button);
        lockIcon = view.findViewById(R.id.lock_icon);
        playIcon = view.findViewById(R.id.play_icon);
        RelativeLayout layout = view.findViewById(R.id.video_layout);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        AppCompatTextView subtitle = view.findViewById(R.id.subtitle);

        // The listeners hold this holder rather than a position. After recycling, they act on
        // whatever item the holder is bound to at click time.
        bookmarkButton.setOnClickListener(new VideoItemClickListener(this, 0));
        openLayout.setOnClickListener(new VideoItemClickListener(this, 1));
    }
}
