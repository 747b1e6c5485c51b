/*
 * Handles the server's reply to deleting one comment row, updating the adapter's list and toasting
 * the outcome; the dialog closes on every path.
 */
package app.dispatch3;

import com.telrira.tezexam.adapter.VideoCommentsAdapter;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of deleteVideoComment. On result "1" the comment's row at position is taken out of the
 * list.
 */
public final class DeleteCommentResponseListener implements VolleyResultListner {
    public final VideoCommentsAdapter adapter;
    public final int position;

    public DeleteCommentResponseListener(VideoCommentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void Success(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Any other result leaves the list unchanged; unparsable JSON or a missing "result" is
            // only logged.
            if (object.getString("result").equals("1")) {
                // The list shrinks before the notify call so the adapter's count already matches.
                adapter.videoCommentsList.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.displayMessage.displayToastShort(adapter.context, "Comment deleted.");
            } else {
                adapter.displayMessage.displayToastShort(adapter.context, "Something went wrong.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so it also runs after a JSONException.
        adapter.progressDialog.dismiss();
    }

    @Override
    public final void Error(String message) {
        adapter.progressDialog.dismiss();
        adapter.displayMessage.displayToastShort(adapter.context, message);
    }
}
