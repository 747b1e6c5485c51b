/*
 * Opens a PDF from its list row, downloading it first if needed. When the model's download marker
 * is "0", it records the download, builds a fetchable URL the same way PdfDownloadClickListener
 * does, shows the adapter's progress dialog and enqueues a FileDownloadWorker of type "view". A
 * DownloadStateObserver in view mode then saves the result and opens it. Otherwise, the marker
 * holds the saved file name and the local file is opened right away with PdfDownloadTask.
 */
package app.home.holder;

import android.os.Environment;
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

public final class PdfViewClickListener implements View.OnClickListener {

    public final PdfListModel model;
    public final int position;
    public final PdfListAdapter adapter;
    public final PdfListViewHolder holder;

    public PdfViewClickListener(int position,
                                PdfListViewHolder holder,
                                PdfListAdapter adapter,
                                PdfListModel model) {
        this.model   = model;
        this.position= position;
        this.adapter = adapter;
        this.holder  = holder;
    }

    @Override
    public void onClick(View v) {

        PdfListModel m = model;
        PdfListAdapter a = adapter;
        int pos = position;
        PdfListViewHolder h = holder;

        // "0" means there is no local copy. DownloadStateObserver replaces it with the saved file
        // name after a successful download, which sends later taps to the else branch.
        if (m.getIsDownload().equals("0")) {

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
                url = url.startsWith("http")
                        ? m.getLink()
                        : Constant.BASE_URL + m.getLink();
            }

            // The dialog is shown before enqueueing, and DownloadStateObserver.handleView
            // dismisses it when the work reaches any finished state.
            a.progressDialog.show();

            // Work data
            Data inputData = new Data.Builder()
                    .putString("file_id", m.getId())
                    .putString("file_name", m.getTitle())
                    .putString("file_url", url)
                    .putString("type", "view")
                    .putInt("position", pos)
                    .build();

            WorkRequest request =
                    new OneTimeWorkRequest.Builder(FileDownloadWorker.class)
                            .setInputData(inputData)
                            .build();

            WorkManager.getInstance(a.context).enqueue(request);

            // As in the download path, a.context must be a PdfListActivity for this cast; it acts
            // as the lifecycle owner that bounds the observer.
            WorkManager.getInstance(a.context)
                    .getWorkInfoByIdLiveData(request.getId())
                    .observe(
                            (PdfListActivity) a.context,
                            new DownloadStateObserver(this, pos, h)
                    );

        } else {
            // Open the already downloaded PDF
            String filePath =
                    a.context.getExternalFilesDir(
                            Environment.DIRECTORY_DOWNLOADS)
                            + "/FileFp/"
                            + m.getIsDownload();

            // Opens <external files dir>/Download/FileFp/<saved name>, the same path
            // DownloadStateObserver builds after a view-mode download.
            new PdfDownloadTask(a.context, filePath, 2).execute();
        }
    }
}
