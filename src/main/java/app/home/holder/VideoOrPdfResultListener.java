/*
 * Handles the server reply when a notification opens a video or a PDF, picked by mode. Success
 * parses the reply, checks its "result" code and, on "1", opens a YouTube embed player, a plain
 * video player or the PDF screen with extras copied from the reply plus the id held in videoId.
 * Error shows the request's message. Both paths end by dismissing the adapter's progress dialog.
 */
package app.home.holder;

import android.content.Intent;

import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.adapter.NotificationAdapter;
import com.telrira.tezexam.utils.ExtractYoutubeId;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoOrPdfResultListener implements VolleyResultListner {
    // fields below are final
    // 0: open a video, otherwise: open a PDF
    public final int mode;
    public final NotificationAdapter adapter;
    /**
     * Id passed in by the caller and sent on as video_id or, in PDF mode, as pdf_id; the reply
     * itself does not supply it.
     */
    public final String videoId;

    @Override
    public final void Success(String str) {
        switch (this.mode) {
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.getString("result").equals("0")) {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Video is not available");
                    } else if (jSONObject.getString("result").equals("-1")) {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "You are not paid user.");
                    } else if (jSONObject.getString("result").equals("1")) {
                        // A link containing "youtube" or "youtu.be" goes to the embed player with
                        // only the id extracted by ExtractYoutubeId; the check is on substrings,
                        // so either host form matches.
                        if (jSONObject.getString("video_link").contains("youtube") || jSONObject.getString("video_link").contains("youtu.be")) {
                            Intent intent = new Intent(this.adapter.context, YoutubePlayerEmbedActivity.class);
                            intent.putExtra("videoid", ExtractYoutubeId.getVideoId(jSONObject.getString("video_link")));
                            intent.putExtra("category_id", jSONObject.getString("c_id"));
                            intent.putExtra("category_name", jSONObject.getString("category"));
                            intent.putExtra("video_id", this.videoId);
                            intent.putExtra("video_title", jSONObject.getString("video_title"));
                            // isCourse is passed through as text from the reply, unchanged.
                            intent.putExtra("isCourse", jSONObject.getString("isCourse"));
                            this.adapter.context.startActivity(intent);
                        } else if (jSONObject.getString("video_link").contains("http")) {
                            Intent intent2 = new Intent(this.adapter.context, VideoPlayerActivity.class);
                            intent2.putExtra("video_link", jSONObject.getString("video_link"));
                            intent2.putExtra("category_id", jSONObject.getString("c_id"));
                            intent2.putExtra("category_name", jSONObject.getString("category"));
                            intent2.putExtra("video_id", this.videoId);
                            intent2.putExtra("video_title", jSONObject.getString("video_title"));
                            intent2.putExtra("isCourse", jSONObject.getString("isCourse"));
                            this.adapter.context.startActivity(intent2);
                        }
                    } else {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the dialog closes even when parsing fails.
                this.adapter.progressDialog.dismiss();
                return;
            default:
                try {
                    JSONObject jSONObject2 = new JSONObject(str);
                    // PDF replies recognise only "0" and "1"; a "-1" or any other code shows the
                    // generic failure toast.
                    if (jSONObject2.getString("result").equals("0")) {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "PDF is not available");
                    } else if (jSONObject2.getString("result").equals("1")) {
                        String string = jSONObject2.getString("pdf_title");
                        String string2 = jSONObject2.getString("pdf_link");
                        // status and isSubscribe are forwarded as text; this listener does not
                        // interpret them.
                        String string3 = jSONObject2.getString("status");
                        String string4 = jSONObject2.getString("isSubscribe");
                        Intent intent3 = new Intent(this.adapter.context, PdfListActivity.class);
                        intent3.putExtra("pdf_id", this.videoId);
                        intent3.putExtra("pdf_title", string);
                        intent3.putExtra("pdf_link", string2);
                        intent3.putExtra("status", string3);
                        // total_download is read only here, so a missing key throws before the
                        // screen starts.
                        intent3.putExtra("total_download", jSONObject2.getString("total_download"));
                        intent3.putExtra("isSubscribe", string4);
                        this.adapter.context.startActivity(intent3);
                    } else {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.adapter.progressDialog.dismiss();
                return;
        }
    }

    @Override
    public final void Error(String str) {
        // Both modes handle a failed request identically: close the dialog, then show the error
        // text as a long toast.
        switch (this.mode) {
            case 0:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
            default:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
        }
    }

    /**
     * The argument order is adapter, id, mode, unlike ContentResultListener which takes adapter
     * then mode.
     */
    public VideoOrPdfResultListener(NotificationAdapter notificationAdapter, String str, int i) {
        this.mode = i;
        this.adapter = notificationAdapter;
        this.videoId = str;
    }
}
