/*
 * Handles the server reply to posting a video reply. A "result" of "1" clears the input and builds
 * a reply model from the returned id and date, the session user's id, name and photo, and the sent
 * text. It then shows that reply at the top of the replies list. Any other result shows a generic
 * toast.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.VideoReplyActivity;
import com.telrira.tezexam.adapter.VideoRepliesAdapter;
import com.telrira.tezexam.model.VideoRepliesModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoReplyResultListener implements VolleyResultListner {
    public final VideoReplyActivity activity;
    public final String replyText;


    public VideoReplyResultListener(VideoReplyActivity activity, String replyText) {
        this.activity = activity;
        this.replyText = replyText;
    }


    @Override
    public final void Error(String error) {
        activity.progressDialog.dismiss();
        activity.displayMessage.displayToastShort(activity.activity, error);
    }


    @Override
    public final void Success(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("result").equals("1")) {
                activity.displayMessage.displayToastShort(activity.activity, "Added your reply.");
                activity.replyInput.setText("");
                VideoRepliesModel repliesModel = new VideoRepliesModel(object.getString("id"), activity.session.getUserDetails().get("userid"), activity.session.getUserDetails().get("name"), activity.session.getUserDetails().get("photo"), this.replyText, "0", object.getString("date"));
                // For the first reply, the adapter is attached to the list view, the no-replies
                // text is hidden and the list is shown.
                if (activity.replies.size() == 0) {
                    activity.replies.add(repliesModel);
                    VideoRepliesAdapter adapter = activity.repliesAdapter;
                    adapter.videoRepliesList = activity.replies;
                    activity.repliesList.setAdapter(adapter);
                    activity.noRepliesText.setVisibility(View.GONE);
                    activity.repliesList.setVisibility(View.VISIBLE);
                } else {
                    // Later replies go in at index 0 with notifyItemInserted(0), so the newest
                    // comes first without rebinding the whole list.
                    activity.replies.add(0, repliesModel);
                    VideoRepliesAdapter adapter = activity.repliesAdapter;
                    adapter.videoRepliesList = activity.replies;
                    adapter.notifyItemInserted(0);
                }
            } else {
                activity.displayMessage.displayToastShort(activity.activity, "Something went wrong.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the dialog closes even when the reply JSON fails to parse.
        this.activity.progressDialog.dismiss();
    }
}
