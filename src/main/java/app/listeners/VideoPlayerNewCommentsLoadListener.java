/*
 * Fills the video player screen's comments section from the server's comment list reply. Success
 * rebuilds the activity's shared comments list from the "video_comments" array and shows either
 * the list or the no-comments text. An error or an unparsable reply hides the spinner, the list
 * and the no-comments text alike, leaving the section blank.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.model.VideoCommentsModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlayerNewCommentsLoadListener implements VolleyResultListner {
    private final VideoPlayerNewActivity activity;

    public VideoPlayerNewCommentsLoadListener(final VideoPlayerNewActivity videoPlayerNewActivity) {
        this.activity = videoPlayerNewActivity;
    }

    @Override
    public final void Error(final String s) {
        final VideoPlayerNewActivity videoPlayerNewActivity = this.activity;
        // No message is shown for a failed load.
        videoPlayerNewActivity.commentsProgress.setVisibility(View.GONE);
        videoPlayerNewActivity.commentsList.setVisibility(View.GONE);
        videoPlayerNewActivity.noCommentsText.setVisibility(View.GONE);
    }

    @Override
    public final void Success(final String s) {
        final VideoPlayerNewActivity videoPlayerNewActivity = this.activity;
        try {
            // The list is cleared before parsing so that a reload replaces, rather than appends
            // to, the list that CommentPostListener also inserts into.
            videoPlayerNewActivity.comments.clear();
            final JSONArray jsonArray = new JSONObject(s).getJSONArray("video_comments");
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each entry needs all seven keys. A missing key throws and drops to the catch
                // branch, with earlier entries already added.
                videoPlayerNewActivity.comments.add(new VideoCommentsModel(jsonObject.getString("id"), jsonObject.getString("userid"), jsonObject.getString("user_name"), jsonObject.getString("user_photo"), jsonObject.getString("comment"), jsonObject.getString("comment_by"), jsonObject.getString("date")));
            }
            if (videoPlayerNewActivity.comments.size() > 0) {
                // The adapter is attached only when there are comments. With none,
                // CommentPostListener attaches it when the first comment is posted.
                videoPlayerNewActivity.commentsAdapter.videoCommentsList = videoPlayerNewActivity.comments;
                videoPlayerNewActivity.commentsList.setAdapter(videoPlayerNewActivity.commentsAdapter);
                videoPlayerNewActivity.commentsProgress.setVisibility(View.GONE);
                videoPlayerNewActivity.commentsList.setVisibility(View.VISIBLE);
                videoPlayerNewActivity.noCommentsText.setVisibility(View.GONE);
            } else {
                videoPlayerNewActivity.commentsProgress.setVisibility(View.GONE);
                videoPlayerNewActivity.commentsList.setVisibility(View.GONE);
                videoPlayerNewActivity.noCommentsText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            videoPlayerNewActivity.commentsProgress.setVisibility(View.GONE);
            videoPlayerNewActivity.commentsList.setVisibility(View.GONE);
            videoPlayerNewActivity.noCommentsText.setVisibility(View.GONE);
        }
    }
}
