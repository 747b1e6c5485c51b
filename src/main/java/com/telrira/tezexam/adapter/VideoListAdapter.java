/*
 * Lists the videos of one category and decides each row's thumbnail and whether it shows a
 * bookmark, play or lock icon. The constructor flags are strings compared against fixed values,
 * and each row's status decides which videos are open. The static openVideo sends a link to the
 * embedded YouTube player or to the generic player, passing category and video details as extras.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.VideoListViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.model.VideoListModel;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.ExtractYoutubeId;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {

    public ArrayList<VideoListModel> videoList = new ArrayList<>();
    public final Context context;
    public final Database db;
    /**
     * isCourse is compared with "0" when binding. Like categoryId and categoryName, it is also
     * forwarded to the player as an extra.
     */
    public final String categoryId, categoryName, isCourse;
    public final String purchased;
    /**
     * mode is compared with the literal text "null", not with a null reference. source only
     * matters when it equals "player".
     */
    public final String mode, source;

    public VideoListAdapter(Context context, String purchased, String source, String categoryId, String categoryName, String isCourse, String mode) {
        this.context = context;
        this.db = new Database(context);
        this.purchased = purchased;
        this.source = source;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.isCourse = isCourse;
        this.mode = mode;
    }

    /**
     * Checks the link in order. A link containing youtu.be/ or youtube.com opens the embedded
     * YouTube player with the id extracted from it. Any other link containing http opens
     * VideoPlayerActivity, and a link matching neither opens nothing. The YouTube test comes first
     * because YouTube links also contain http.
     */
    public static void openVideo(VideoListAdapter adapter, VideoListModel model) {

        if (model.getLink().contains("youtu.be/") || model.getLink().contains("youtube.com")) {

            Intent intent = new Intent(adapter.context, YoutubePlayerEmbedActivity.class);
            intent.putExtra("videoid", ExtractYoutubeId.getVideoId(model.getLink()));
            intent.putExtra("video_link", model.getLink());
            intent.putExtra("category_id", adapter.categoryId);
            intent.putExtra("category_name", adapter.categoryName);
            intent.putExtra("video_id", model.getId());
            intent.putExtra("video_title", model.getTitle());
            intent.putExtra("isCourse", adapter.isCourse);

            // A source of "player" means context is the current player activity, of any player
            // type. It is finished before the next one starts.
            if (adapter.source.equals("player")) {
                ((Activity) adapter.context).finish();
            }

            adapter.context.startActivity(intent);

        } else if (model.getLink().contains("http")) {

            Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
            intent.putExtra("video_link", model.getLink());
            intent.putExtra("category_id", adapter.categoryId);
            intent.putExtra("category_name", adapter.categoryName);
            intent.putExtra("video_id", model.getId());
            intent.putExtra("video_title", model.getTitle());
            intent.putExtra("isCourse", adapter.isCourse);

            // In this branch context may be either player type.
            if (adapter.source.equals("player")) {
                ((Activity) adapter.context).finish();
            }

            adapter.context.startActivity(intent);

        }

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VideoListViewHolder videoHolder = (VideoListViewHolder) holder;

        VideoListModel model = videoList.get(position);

        videoHolder.title.setText(model.getTitle());

        // This test is looser than the one in openVideo. For example, a link containing youtube
        // but not youtube.com gets a YouTube thumbnail but is opened by the generic player.
        if (model.getLink().contains("youtube") || model.getLink().contains("youtu.be")) {
            String youtubeId = model.getLink();
            String videoId = ExtractYoutubeId.getVideoId(youtubeId);
            // Uses the YouTube still image for the extracted id; non-YouTube rows show the app
            // icon instead.
            videoHolder.thumbnail.setImageURI("http://img.youtube.com/vi/" + videoId + "/0.jpg");
        } else {
            videoHolder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.app_ico1));
        }

        // When isCourse is "0", a row is open if its own status is "0" or the whole list is
        // purchased. Open rows show a bookmark icon, filled when isBookmark is non-zero; locked
        // rows show only the lock.
        if (isCourse.equals("0")) {

            if (model.getStatus().equals("0") || purchased.equals("1")) {

                videoHolder.bookmarkButton.setVisibility(View.VISIBLE);
                videoHolder.lockIcon.setVisibility(View.GONE);

                if (model.getIsBookmark() == 0) {
                    videoHolder.bookmarkButton.setImageDrawable(context.getResources().getDrawable(R.drawable.outline_bookmark_border_black_18dp));
                } else {
                    videoHolder.bookmarkButton.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_bookmark_black_18dp));
                }

            } else {

                videoHolder.bookmarkButton.setVisibility(View.GONE);
                videoHolder.lockIcon.setVisibility(View.VISIBLE);

            }

        } else {

            // Other isCourse values never show a bookmark. With mode "null", status "0" shows play
            // and anything else shows the lock; with any other mode the lock is hidden.
            videoHolder.bookmarkButton.setVisibility(View.GONE);

            if (mode.equals("null")) {

                if (model.getStatus().equals("0")) {
                    videoHolder.lockIcon.setVisibility(View.GONE);
                    videoHolder.playIcon.setVisibility(View.VISIBLE);
                } else {

                    videoHolder.playIcon.setVisibility(View.GONE);
                    videoHolder.lockIcon.setVisibility(View.VISIBLE);

                }

            } else {

                // Holders are recycled, so any icon visibility not set in a branch keeps its value
                // from the row bound before. This applies to playIcon here and in the isCourse "0"
                // branch.
                videoHolder.lockIcon.setVisibility(View.GONE);

                if (!model.getLink().contains("youtu.be/") && !model.getLink().contains("youtube.com")) {
                    model.getIsDownload().equals("0");
                }

            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.video_row_card, parent, false);
        return new VideoListViewHolder(this, view);

    }

}
