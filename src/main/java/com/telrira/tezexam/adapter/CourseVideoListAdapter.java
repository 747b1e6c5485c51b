/*
 * Lists course videos with thumbnails, titles and lock icons, and provides openVideo to launch the
 * matching player. The owner fills videoList. onBindViewHolder derives a thumbnail from the
 * YouTube video id when the link looks like YouTube, and otherwise uses a placeholder. It shows
 * the lock icon from isPaid and the entry's status. openVideo sends YouTube links to
 * VideoPlayerNewActivity and other http links to VideoPlayerActivity, passing the category, video
 * and purchase details as extras.
 */
package com.telrira.tezexam.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.CourseVideoViewHolder;
import app.listeners.ApiParams;

import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.model.CourseVideoListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.ExtractYoutubeId;

import java.util.ArrayList;

public class CourseVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CourseVideoListModel> videoList=new ArrayList<>();
    public final LayoutInflater inflater;
    public final Context context;

    public final String isPaid;

    public final String categoryId;
    public final String categoryName;

    /**
     * When this is "player", the adapter is hosted inside a player activity. openVideo then closes
     * that activity before starting the next one, so players do not stack.
     */
    public final String from;

    public CourseVideoListAdapter(Context context,String isPaid,String id,String name,String from) {
        this.context = context;
        this.isPaid=isPaid;
        this.categoryId=id;
        this.categoryName=name;

        this.from=from;

        inflater = LayoutInflater.from(context);
        CustomProgressDialog.getProgressDialog(context);
        new DisplayMessage();
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CourseVideoViewHolder viewHolder = (CourseVideoViewHolder) holder;

        final CourseVideoListModel info = videoList.get(position);

        // Any link containing "youtube" or "youtu.be" gets a thumbnail built from its extracted
        // id. An empty id leaves the thumbnail untouched. Links matching neither word get the
        // placeholder drawable.
        if (info.getLink().contains("youtube") || info.getLink().contains("youtu.be")) {
            String videoId = ExtractYoutubeId.getVideoId(info.getLink());

            if (!videoId.equals("")) {
                // The thumbnail URL is assembled from a fixed image host prefix, the video id and
                // a fixed "/0.jpg" suffix.
                String imageUrl=ApiParams.buildThumbnailUrl("http://img.youtube.com/vi/", videoId,"/0.jpg");
                viewHolder.thumbnail.setImageURI(Uri.parse(imageUrl));
            }
        }else
            viewHolder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.youtube_placeholder));

        viewHolder.titleText.setText(info.getTitle());

        // The text "null" in isPaid means not purchased. Then only status "0" videos are open and
        // the rest show the lock icon; any other isPaid value hides the icon on every row.
        if(isPaid.equals("null")) {
            if(info.getStatus().equals("0")){
                viewHolder.iconView.setVisibility(View.GONE);
            }else
                viewHolder.iconView.setVisibility(View.VISIBLE);
        }else
            viewHolder.iconView.setVisibility(View.GONE);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout=R.layout.course_video_list_layout;
        View view = inflater.inflate(layout,parent,false);
        CourseVideoViewHolder viewHolder = new CourseVideoViewHolder(this, view);
        return viewHolder;
    }

    /**
     * Each position is its own view type, so a recycled holder only returns to the same video.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Reads the entry at position from the adapter's list, so position must be in range. Links
     * containing "youtu.be/" or "youtube.com" go to the YouTube player with the extracted id.
     * Other links containing "http" go to the generic player. Links matching neither launch
     * nothing. These tests are not the same as the thumbnail test in onBindViewHolder.
     */
    public static void openVideo(CourseVideoListAdapter adapter, int position) {
        final CourseVideoListModel info = adapter.videoList.get(position);
        if(info.getLink().contains("youtu.be/") || info.getLink().contains("youtube.com")){
            Intent intent = new Intent(adapter.context, VideoPlayerNewActivity.class);
            intent.putExtra("videoid", ExtractYoutubeId.getVideoId(info.getLink()));
            intent.putExtra("video_link",info.getLink());
            intent.putExtra("category_id",adapter.categoryId);
            intent.putExtra("category_name",adapter.categoryName);
            intent.putExtra("video_id",info.getId());
            intent.putExtra("video_title",info.getTitle());
            intent.putExtra("isCourse","1");
            intent.putExtra("is_paid",adapter.isPaid);
            // When from is "player", the context must be a VideoPlayerNewActivity for this cast to
            // succeed. It is finished before the new player starts.
            if(adapter.from.equals("player")){
                ((VideoPlayerNewActivity)adapter.context).finish();
            }
            // The new player is started from the same context, even when that activity has just
            // been asked to finish.
            adapter.context.startActivity(intent);
        }else if(info.getLink().contains("http")){
            Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
            intent.putExtra("video_link",info.getLink());
            intent.putExtra("category_id",adapter.categoryId);
            intent.putExtra("category_name",adapter.categoryName);
            intent.putExtra("video_id",info.getId());
            intent.putExtra("video_title",info.getTitle());
            intent.putExtra("isCourse","1");
            intent.putExtra("is_paid",adapter.isPaid);
            // The same rule as above applies, but context may be either player type here.
            if(adapter.from.equals("player")){
                ((Activity)adapter.context).finish();
            }
            adapter.context.startActivity(intent);
        }
    }
}
