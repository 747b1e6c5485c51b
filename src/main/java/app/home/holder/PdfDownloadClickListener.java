/*
 * Starts a background download of one PDF when its row's download button is tapped. It records the
 * download through the adapter, turns the stored link into a fetchable URL and switches the row to
 * its progress view. It then enqueues a FileDownloadWorker with the file's id, title and URL, the
 * type "download" and the row position. A DownloadStateObserver in download mode watches that work
 * and restores the row when it ends.
 */
package app.home.holder;

import android.view.View;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.adapter.PdfListAdapter;
import com.telrira.tezexam.model.PdfListModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.FileDownloadWorker;

public final class PdfDownloadClickListener implements View.OnClickListener {

    public final int position;
    public final PdfListViewHolder holder;
    public final PdfListAdapter adapter;
    public final PdfListModel model;

    public PdfDownloadClickListener(int position,
                                    PdfListViewHolder holder,
                                    PdfListAdapter adapter,
                                    PdfListModel model) {
        this.position = position;
        this.holder   = holder;
        this.adapter  = adapter;
        this.model    = model;
    }

    @Override
    public void onClick(View v) {

        PdfListAdapter a = adapter;
        PdfListModel m   = model;
        PdfListViewHolder h = holder;
        int pos = position;

        PdfListAdapter.recordDownload(a, pos);

        // Build URL
        String url = m.getLink();
        if (url.contains("https://drive.google.com")) {
            String[] parts = url.split("/d/");
            if (parts[1].contains("/view")) {
                String[] gDrivePart = parts[1].split("/view");
                url = "https://drive.google.com/uc?id=" + gDrivePart[0] + "&export=download";
            } else {
                url = "https://drive.google.com/uc?id=" + parts[1] + "&export=download";
            }
        } else {
            // Absolute http or https links pass through unchanged, and any other link is treated
            // as relative and prefixed with Constant.BASE_URL.
            url = url.startsWith("http")
                    ? m.getLink()
                    : Constant.BASE_URL + m.getLink();
        }

        // UI
        h.downloadButton.setVisibility(View.GONE);
        h.progressContainer.setVisibility(View.VISIBLE);

        // Work data
        Data inputData = new Data.Builder()
                .putString("file_id", m.getId())
                .putString("file_name", m.getTitle())
                .putString("file_url", url)
                .putString("type", "download")
                .putInt("position", pos)
                .build();

        WorkRequest request =
                new OneTimeWorkRequest.Builder(FileDownloadWorker.class)
                        .setInputData(inputData)
                        .build();

        WorkManager.getInstance(a.context).enqueue(request);

        // The adapter's context must be a PdfListActivity for this cast. It serves as the
        // lifecycle owner, so the observer stops receiving updates once that activity is
        // destroyed.
        WorkManager.getInstance(a.context)
                .getWorkInfoByIdLiveData(request.getId())
                .observe(
                        (PdfListActivity) a.context,
                        new DownloadStateObserver(this, h, pos)
                );
    }
}
