/*
 * Handles the server reply for a slider item that is a video or a PDF, picked by the action code,
 * and opens the matching player or PDF screen. The item id given at construction is forwarded as
 * the video or PDF id instead of a value from the reply. Every path ends by dismissing the
 * adapter's progress dialog, and, unlike SliderDetailListener, a parse failure here also shows a
 * generic message.
 */
package app.home.holder;

import android.content.Intent;

import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.adapter.SliderAdapter;
import com.telrira.tezexam.utils.ExtractYoutubeId;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONException;
import org.json.JSONObject;

public final class SliderPdfVideoListener implements VolleyResultListner {
    // 0: video response, other: PDF response
    public final int action;
    public final SliderAdapter adapter;
    /**
     * Id of the tapped slider item, copied into the launched screen's video_id or pdf_id extra.
     */
    public final String itemId;

    public SliderPdfVideoListener(SliderAdapter sliderAdapter, String str, int i) {
        this.action = i;
        this.adapter = sliderAdapter;
        this.itemId = str;
    }

    @Override
    public final void Error(String str) {
        // Both action codes react to a failed request in the same way: the dialog closes and the
        // error text is shown as a long toast.
        switch (this.action) {
            case 0:
                SliderAdapter sliderAdapter = this.adapter;
                sliderAdapter.progressDialog.dismiss();
                sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, str);
                return;
            default:
                SliderAdapter sliderAdapter2 = this.adapter;
                sliderAdapter2.progressDialog.dismiss();
                sliderAdapter2.displayMessage.displayToastLong(sliderAdapter2.context, str);
                return;
        }
    }

    @Override
    public final void Success(String str) {
        switch (this.action) {
            case 0:
                SliderAdapter sliderAdapter = this.adapter;
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.getString("result").equals("0")) {
                        sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "Video is not available");
                    } else if (jSONObject.getString("result").equals("-1")) {
                        sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not paid user.");
                    } else if (jSONObject.getString("result").equals("1")) {
                        // A link containing "youtube" or "youtu.be" goes to the embedded YouTube
                        // player with the id extracted from the link. This test must come first
                        // because such links usually also contain "http" and would otherwise reach
                        // the generic player.
                        if (jSONObject.getString("video_link").contains("youtube") || jSONObject.getString("video_link").contains("youtu.be")) {
                            Intent intent = new Intent(sliderAdapter.context, YoutubePlayerEmbedActivity.class);
                            intent.putExtra("videoid", ExtractYoutubeId.getVideoId(jSONObject.getString("video_link")));
                            intent.putExtra("category_id", jSONObject.getString("c_id"));
                            intent.putExtra("category_name", jSONObject.getString("category"));
                            intent.putExtra("video_id", this.itemId);
                            intent.putExtra("video_title", jSONObject.getString("video_title"));
                            intent.putExtra("isCourse", jSONObject.getString("isCourse"));
                            sliderAdapter.context.startActivity(intent);
                        } else if (jSONObject.getString("video_link").contains("http")) {
                            Intent intent2 = new Intent(sliderAdapter.context, VideoPlayerActivity.class);
                            intent2.putExtra("video_link", jSONObject.getString("video_link"));
                            intent2.putExtra("category_id", jSONObject.getString("c_id"));
                            intent2.putExtra("category_name", jSONObject.getString("category"));
                            intent2.putExtra("video_id", this.itemId);
                            intent2.putExtra("video_title", jSONObject.getString("video_title"));
                            intent2.putExtra("isCourse", jSONObject.getString("isCourse"));
                            sliderAdapter.context.startActivity(intent2);
                        }
                    } else {
                        sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing key (getString throws on absent keys) is
                    // logged. The user sees the generic message, and the dialog below is still closed.
                    e.printStackTrace();
                    sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "Something went wrong.");
                }
                sliderAdapter.progressDialog.dismiss();
                return;
            default:
                SliderAdapter sliderAdapter2 = this.adapter;
                try {
                    JSONObject jSONObject2 = new JSONObject(str);
                    // The PDF reply has no "-1" case; any result other than "0" or "1" shows the
                    // generic message.
                    if (jSONObject2.getString("result").equals("0")) {
                        sliderAdapter2.displayMessage.displayToastLong(sliderAdapter2.context, "PDF is not available");
                    } else if (jSONObject2.getString("result").equals("1")) {
                        String title = jSONObject2.getString("pdf_title");
                        String link = jSONObject2.getString("pdf_link");
                        // The status, subscription flag and download count are passed through as
                        // text, without any check here.
                        String status = jSONObject2.getString("status");
                        String isSubscribe = jSONObject2.getString("isSubscribe");
                        Intent intent3 = new Intent(sliderAdapter2.context, PdfListActivity.class);
                        intent3.putExtra("pdf_id", this.itemId);
                        intent3.putExtra("pdf_title", title);
                        intent3.putExtra("pdf_link", link);
                        intent3.putExtra("status", status);
                        intent3.putExtra("total_download", jSONObject2.getString("total_download"));
                        intent3.putExtra("isSubscribe", isSubscribe);
                        sliderAdapter2.context.startActivity(intent3);
                    } else {
                        sliderAdapter2.displayMessage.displayToastLong(sliderAdapter2.context, "Something went wrong.");
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    sliderAdapter2.displayMessage.displayToastLong(sliderAdapter2.context, "Something went wrong.");
                }
                sliderAdapter2.progressDialog.dismiss();
                return;
        }
    }
}
