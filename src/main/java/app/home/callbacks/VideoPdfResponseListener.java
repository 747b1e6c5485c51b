/*
 * Handles the server reply for opening a video or a PDF from the home fragment. The fragment's
 * progressDialog is closed in both modes of both callbacks, and failures show a long toast through
 * displayMessage. On success, video mode picks a player from the link and PDF mode opens the PDF
 * list screen. Both pass contentId, the id the listener was built with, as the content id extra
 * instead of reading it from the reply.
 */
package app.home.callbacks;

import android.content.Intent;

import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.utils.ExtractYoutubeId;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPdfResponseListener implements VolleyResultListner {
    public final BottomHomeNewFragment fragment;
    /**
     * This is the id of the requested item, forwarded as video_id or pdf_id.
     */
    public final String contentId;
    // 0 opens a video, any other value opens a PDF
    public final int mode;

    public VideoPdfResponseListener(BottomHomeNewFragment fragment, 
            String contentId, 
            int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.contentId = contentId;
    }

    @Override
    public final void Error(String message) {
        // Both modes treat a failed request the same way.
        switch (mode) {
            case 0: {
                fragment.progressDialog.dismiss();
                fragment.displayMessage.displayToastLong(fragment.context, message);
                break;
            }
            default: {
                fragment.progressDialog.dismiss();
                fragment.displayMessage.displayToastLong(fragment.context, message);
                break;
            }
        }
    }

    @Override
    public final void Success(String response_string) {
        switch (mode) {
            case 0: {
                try {
                    JSONObject response = new JSONObject(response_string);
                    // Result codes follow the same scheme as ContentOpenListener: "0" means not
                    // available, "-1" means not paid, "1" opens the video, and anything else shows
                    // a generic message.
                    if (response.getString("result").equals("0")) {
                        fragment.displayMessage.displayToastLong(fragment.context, "Video is not available");
                    } else if (response.getString("result").equals("-1")) {
                        fragment.displayMessage.displayToastLong(fragment.context, "You are not paid user.");
                    } else if (response.getString("result").equals("1")) {
                        // The YouTube test must come before the "http" test, because YouTube links
                        // also contain "http". Such links are reduced to a video id by
                        // ExtractYoutubeId and opened in the embed player.
                        if (response.getString("video_link").contains("youtube") || response.getString("video_link").contains("youtu.be")) {
                            Intent intent = new Intent(fragment.context, YoutubePlayerEmbedActivity.class);
                            // videoid carries the extracted YouTube id, which is distinct from
                            // video_id, which carries contentId.
                            intent.putExtra("videoid", ExtractYoutubeId.getVideoId(response.getString("video_link")));
                            intent.putExtra("category_id", response.getString("c_id"));
                            intent.putExtra("category_name", response.getString("category"));
                            intent.putExtra("video_id", contentId);
                            intent.putExtra("video_title", response.getString("video_title"));
                            intent.putExtra("isCourse", response.getString("isCourse"));
                            fragment.context.startActivity(intent);
                        } else if (response.getString("video_link").contains("http")) {
                            Intent intent = new Intent(fragment.context, VideoPlayerActivity.class);
                            intent.putExtra("video_link", response.getString("video_link"));
                            intent.putExtra("category_id", response.getString("c_id"));
                            intent.putExtra("category_name", response.getString("category"));
                            intent.putExtra("video_id", contentId);
                            intent.putExtra("video_title", response.getString("video_title"));
                            intent.putExtra("isCourse", response.getString("isCourse"));
                            fragment.context.startActivity(intent);
                        }
                    } else {
                        fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    // Unlike ContentOpenListener, a malformed reply or a missing field here also
                    // shows the generic toast.
                    e.printStackTrace();
                    fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                }
                // Dismissing after the try/catch closes the dialog whether parsing succeeded or
                // not.
                fragment.progressDialog.dismiss();
                break;
            }
            default: {
                try {
                    JSONObject resultObject = new JSONObject(response_string);
                    // PDF mode has no "-1" branch, so that value ends in the generic message.
                    if (resultObject.getString("result").equals("0")) {
                        fragment.displayMessage.displayToastLong(fragment.context, "PDF is not available");
                    } else if (resultObject.getString("result").equals("1")) {
                        // Every field, including total_download, must exist. The first missing one
                        // throws before startActivity, so nothing opens.
                        String pdf_title = resultObject.getString("pdf_title");
                        String pdf_link = resultObject.getString("pdf_link");
                        String status = resultObject.getString("status");
                        String isSubscribe = resultObject.getString("isSubscribe");
                        Intent intent = new Intent(fragment.context, PdfListActivity.class);
                        intent.putExtra("pdf_id", contentId);
                        intent.putExtra("pdf_title", pdf_title);
                        intent.putExtra("pdf_link", pdf_link);
                        intent.putExtra("status", status);
                        intent.putExtra("total_download", resultObject.getString("total_download"));
                        intent.putExtra("isSubscribe", isSubscribe);
                        fragment.context.startActivity(intent);
                    } else {
                        fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                }
                fragment.progressDialog.dismiss();
                break;
            }
        }
    }
}
