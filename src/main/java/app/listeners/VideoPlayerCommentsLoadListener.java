/*
 * Fills the video player's comment list from the server's video_comments array, replacing whatever
 * the activity already held. Afterwards the loading bar is hidden and either the list or, when
 * there are no comments, the count text is shown. On a request error or a malformed reply, all
 * three views are hidden.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.model.VideoCommentsModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlayerCommentsLoadListener implements VolleyResultListner {

    public final VideoPlayerActivity activity;

    public VideoPlayerCommentsLoadListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(final String message) {
        activity.commentsLoadingBar.setVisibility(View.GONE);
        activity.commentsList.setVisibility(View.GONE);
        activity.commentsCountText.setVisibility(View.GONE);
    }

    @Override
    public void Success(final String result) {
        try{
            // The list is cleared before parsing, so a reload never appends duplicates. If parsing
            // then fails, the list stays empty.
            activity.comments.clear();

            JSONObject jsonObject;

            JSONObject json = new JSONObject(result);

            JSONArray video_comments = json.getJSONArray("video_comments");

            // Each entry must carry all seven fields, because a missing one throws and abandons
            // the whole load.
            for(int count=0; count<video_comments.length(); count++){
                jsonObject = video_comments.getJSONObject(count);

                VideoCommentsModel videoCommentsModel = new VideoCommentsModel(
                        jsonObject.getString("id"),
                        jsonObject.getString("userid"),
                        jsonObject.getString("user_name"),
                        jsonObject.getString("user_photo"),
                        jsonObject.getString("comment"),
                        jsonObject.getString("comment_by"),
                        jsonObject.getString("date")
                );

                activity.comments.add(videoCommentsModel);
            }

            // The adapter is attached only here, which is why the post listener checks for an
            // empty list before deciding whether to attach it.
            if(activity.comments.size()>0){

                activity.commentsAdapter.videoCommentsList = activity.comments;
                activity.commentsList.setAdapter(activity.commentsAdapter);

                activity.commentsLoadingBar.setVisibility(View.GONE);
                activity.commentsList.setVisibility(View.VISIBLE);
                activity.commentsCountText.setVisibility(View.GONE);
            }
            else{
                activity.commentsLoadingBar.setVisibility(View.GONE);
                activity.commentsList.setVisibility(View.GONE);
                // An empty array shows the count text instead of the list.
                activity.commentsCountText.setVisibility(View.VISIBLE);
            }
        }
        catch(JSONException e){
            // A JSONException ends with nothing shown, not even the count text.
            e.printStackTrace();
            activity.commentsLoadingBar.setVisibility(View.GONE);
            activity.commentsList.setVisibility(View.GONE);
            activity.commentsCountText.setVisibility(View.GONE);
        }
    }
}
