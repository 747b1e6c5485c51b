/*
 * Click listener for a video row's bookmark button and its open area. When clicked, it looks up
 * the video at the holder's current adapter position. Mode 0 flips the bookmark both in the
 * adapter's database and in the model, then redraws the row. Any other mode opens the video
 * through VideoListAdapter.openVideo when the access checks allow it.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.adapter.VideoListAdapter;
import com.telrira.tezexam.model.VideoListModel;

public final class VideoItemClickListener implements View.OnClickListener {
    public final int mode;

    public final VideoListViewHolder holder;

    public VideoItemClickListener(VideoListViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 toggles the bookmark, any other mode opens the video
        switch (mode) {
            case 0:
                VideoListModel model = holder.adapter.videoList.get(holder.getAdapterPosition());
                // A bookmark value of 0 means not bookmarked, so the entry is added and the flag
                // is set to 1. Otherwise the entry is removed and the flag is set to 0, which
                // keeps the model and the database in step.
                if (model.getIsBookmark() == 0) {
                    holder.adapter.db.addItemBookmark(model.getId(), "6");
                    model.setIsBookmark(1);
                } else {
                    holder.adapter.db.deleteItemBookmark(model.getId(), "6");
                    model.setIsBookmark(0);
                }
                holder.adapter.notifyItemChanged(holder.getAdapterPosition());
                break;
            default:
                VideoListModel model1 = holder.adapter.videoList.get(holder.getAdapterPosition());
                // When isCourse is "0", a free video (status "0") or a purchased list opens the
                // video, and any other case leads to the subscription screen. Otherwise a video
                // that is not free opens only when mode is not the text "null"; if it is, the tap
                // does nothing.
                if (holder.adapter.isCourse.equals("0")) {
                    if (model1.getStatus().equals("0") || holder.adapter.purchased.equals("1")) {
                        VideoListAdapter.openVideo(holder.adapter, model1);
                    } else {
                        Intent intent = new Intent(holder.adapter.context, SubscriptionDetailActivity.class);
                        holder.adapter.context.startActivity(intent);
                    }
                } else {
                    if (model1.getStatus().equals("0") || !holder.adapter.mode.equals("null")) {
                        VideoListAdapter.openVideo(holder.adapter, model1);
                    }
                }
                break;
        }
    }
}
