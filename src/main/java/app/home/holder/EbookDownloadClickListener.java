/*
 * Click listener that starts downloading an e-book PDF for one row. It first reports the download
 * to the server through VolleyApi. It then turns the stored link into a URL it can fetch. Last, it
 * hands that URL to an EbookDownloadTask run in the background, together with the row's holder and
 * the model's id and title.
 */
package app.home.holder;

import android.view.View;

import com.google.common.base.B_2;
import com.telrira.tezexam.adapter.CoursePdfListAdapter;
import com.telrira.tezexam.model.CoursePdfListModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class EbookDownloadClickListener implements View.OnClickListener {
    public final CoursePdfListAdapter adapter;

    public final int position;

    public final CoursePdfListModel model;

    public final DownloadViewHolder holder;

    public EbookDownloadClickListener(
            CoursePdfListAdapter adapter,
            int position,
            CoursePdfListModel model,
            DownloadViewHolder holder
    ) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("type", "pdf");
        // The id sent to the server comes from the adapter's list at the stored position, while
        // the link and the file names come from the captured model, so both must refer to the same
        // row.
        parameters.put("id", adapter.pdfList.get(position).getId());
        B_2 listener = new B_2(8);
        new VolleyApi(adapter.context,
                Constant.SAVE_DOWNLOAD_DATA,
                parameters, listener).getResponse();
        String url;
        // Google Drive share links are turned into direct download links
        if (model.getLink().contains("https://drive.google.com")) {
            // This assumes the link contains "/d/" followed by the file id. For example, a link
            // ending in "/file/d/ABC/view?usp=sharing" splits to "ABC/view?usp=sharing", then to
            // "ABC", and that id is placed in the uc export-download form.
            String[] urlString = model.getLink().split("/d/");
            if (urlString[1].contains("/view")) {
                String[] finalUrl = urlString[1].split("/view");
                url = "https://drive.google.com/uc?id=" + finalUrl[0] + "&export=download";
            } else {
                url = "https://drive.google.com/uc?id=" + urlString[1] + "&export=download";
            }
        } else {
            // Any other absolute link is used as it is, and a relative path is appended to
            // Constant.BASE_URL.
            if (model.getLink().startsWith("http")) {
                url = model.getLink();
            } else {
                url = Constant.BASE_URL + model.getLink();
            }
        }
        EbookDownloadTask downloadTask = new EbookDownloadTask();
        downloadTask.context = adapter.context;
        downloadTask.holder = holder;
        downloadTask.filePrefix = model.getId();
        downloadTask.fileTitle = model.getTitle();
        downloadTask.execute(new String[]{url});
    }
}
