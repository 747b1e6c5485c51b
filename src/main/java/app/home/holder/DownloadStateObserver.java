/*
 * Reacts to WorkManager status updates for one PDF row and updates that row and its list data when
 * the work ends. Which constructor is used fixes one of two modes. The download path, from
 * PdfDownloadClickListener, hides the row's progress container. The view path, from
 * PdfViewClickListener, dismisses the adapter's progress dialog and then opens the saved file.
 * Both reach context and pdfList through the owner's adapter. On success, both store the worker's
 * "file_path" output in the row model and swap the download button for the view text.
 */
package app.home.holder;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.telrira.tezexam.adapter.PdfListAdapter;

public final class DownloadStateObserver implements Observer<WorkInfo> {

    // 0 → PDF Download
    // 1 → VIEW
    public final int mode;

    // PdfDownloadClickListener in mode 0, PdfViewClickListener in mode 1
    public final View.OnClickListener owner;

    // Shared
    public final PdfListViewHolder holder;
    /**
     * Row index into the adapter's pdfList. It is captured when the click listener builds this
     * observer and is used unchanged when the work finishes.
     */
    public final int position;

    // ================= DOWNLOAD CONSTRUCTOR =================
    public DownloadStateObserver(PdfDownloadClickListener owner,
                                 PdfListViewHolder holder,
                                 int position) {
        // mode selects handleDownload (0) or handleView (1) in onChanged, and owner is cast back
        // to the matching listener type there, so the pairing set by each constructor must hold.
        this.mode = 0;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    // ================= VIEW CONSTRUCTOR =================
    public DownloadStateObserver(PdfViewClickListener owner,
                                 int position,
                                 PdfListViewHolder holder) {
        this.mode = 1;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onChanged(WorkInfo workInfo) {

        // LiveData calls this on every state change, such as enqueued or running, and both
        // handlers ignore everything until the state is finished.
        if (mode == 0) {
            handleDownload(workInfo);
        } else {
            handleView(workInfo);
        }
    }

    // =====================================================
    // ================= PDF DOWNLOAD ======================
    // =====================================================
    private void handleDownload(WorkInfo workInfo) {

        PdfDownloadClickListener c = (PdfDownloadClickListener) owner;
        PdfListViewHolder h = holder;
        PdfListAdapter a = c.adapter;
        int pos = position;

        // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so the loader is hidden in all
        // three cases; only SUCCEEDED counts as success below.
        if (workInfo != null && workInfo.getState().isFinished()) {

            // Hide loader
            h.progressContainer.setVisibility(View.GONE);

            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {

                // The worker's output is a file name that is later appended after the app's
                // Downloads files directory and "/FileFp/" to build the full path.
                String localFilePath =
                        workInfo.getOutputData().getString("file_path");

                workInfo.getOutputData().getString("type");

                Toast.makeText(a.context,
                        "Successfully Download",
                        Toast.LENGTH_SHORT).show();

                // Replacing the model's "0" marker with the saved name makes PdfViewClickListener
                // open the local file on the next tap instead of downloading it again.
                a.pdfList.get(pos).setIsDownload(localFilePath);

                h.downloadButton.setVisibility(View.GONE);
                h.viewText.setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(a.context,
                        "Failed to download PDF",
                        Toast.LENGTH_SHORT).show();

                // On failure or cancel, the row returns to its downloadable state so the download
                // button can be tapped again.
                h.viewText.setVisibility(View.GONE);
                h.downloadButton.setVisibility(View.VISIBLE);
            }
        }
    }

    // =====================================================
    // ================= VIEW PDF ==========================
    // =====================================================
    private void handleView(WorkInfo workInfo) {

        PdfViewClickListener c = (PdfViewClickListener) owner;
        PdfListViewHolder h = holder;
        PdfListAdapter a = c.adapter;
        int pos = position;

        if (workInfo != null && workInfo.getState().isFinished()) {

            // PdfViewClickListener shows this dialog before enqueueing the work, and it is
            // dismissed here for every finished state.
            a.progressDialog.dismiss();

            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {

                String localFilePath =
                        workInfo.getOutputData().getString("file_path");

                workInfo.getOutputData().getString("type");

                Toast.makeText(a.context,
                        "Successfully Download",
                        Toast.LENGTH_SHORT).show();

                a.pdfList.get(pos).setIsDownload(localFilePath);

                h.downloadButton.setVisibility(View.GONE);
                h.viewText.setVisibility(View.VISIBLE);

                // This is the same path PdfViewClickListener builds for an already downloaded
                // file; for example, the name "a.pdf" gives <external files
                // dir>/Download/FileFp/a.pdf.
                String filePath =
                        a.context.getExternalFilesDir(
                                Environment.DIRECTORY_DOWNLOADS)
                                + "/FileFp/"
                                + localFilePath;

                new PdfDownloadTask(a.context,
                        filePath, 2).execute();

            } else {
                // Unlike the download path, a failed view leaves the row's buttons as they are.
                Toast.makeText(a.context,
                        "Failed to view PDF",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
