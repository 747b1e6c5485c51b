/*
 * Polls DownloadManager for one download id in a tight loop, turns bytes done over total bytes
 * into a percentage and hands it to a ProgressUpdater run on the UI thread, then dismisses the
 * progress dialog once the download succeeds or fails. The kind chooses which activity class
 * target is cast to and is passed on to ProgressUpdater, so the message matches: "Downloading
 * Ebook..." for kinds 0 and 1, "Downloading PDF..." for kind 2. run() returns only after that
 * final status, so the calling thread is held for the whole download.
 */
package app.listeners;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.database.Cursor;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;

// Kinds 0-2 poll a download and report its progress
public final class DownloadPoller implements Runnable {

    /**
     * Picks the branch in run() and is passed on as ProgressUpdater's kind; any other value makes
     * run() return without querying.
     */
    public final int kind;
    /**
     * Stored as Object though the constructor takes a BaseActivity; run() casts it to
     * EbookListActivity, EbookOrdersActivity or PrimeStuffWebActivity for kinds 0, 1 and 2, so the
     * kind must match the class of the activity passed in or the cast throws ClassCastException.
     */
    public final Object target;
    public final long downloadId;
    public final Object manager;
    /**
     * ProgressUpdater reads it back through this poller to set the percentage message, and it is
     * dismissed here when the download ends.
     */
    public final Object dialog;

    public DownloadPoller(BaseActivity target, long downloadId, DownloadManager manager, ProgressDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.downloadId = downloadId;
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                EbookListActivity activity = (EbookListActivity) target;
                DownloadManager manager = (DownloadManager) this.manager;
                ProgressDialog progressDialog = (ProgressDialog) dialog;
                boolean flag = true;
                // Each pass runs a fresh query and closes its cursor. The loop ends when the
                // status reads STATUS_SUCCESSFUL or STATUS_FAILED.
                while (flag) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = manager.query(query);
                    cursor.moveToFirst();
                    int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Doubles keep this from being integer division: 512000 of 2048000 bytes gives
                    // 0.25 * 100 = 25, where int division would stay 0 until the end; 0 of 0 gives
                    // NaN, which the cast turns into 0.
                    int dl_progress = (int) ((double) bytes_downloaded / (double) bytes_total * 100);
                    // Posted through the activity's activity field, so setMessage runs on the UI
                    // thread while this loop keeps polling.
                    activity.activity.runOnUiThread(new ProgressUpdater(this, dl_progress, 0));

                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    // STATUS_FAILED also ends the loop, so the dialog closes the same way whether
                    // or not the file arrived.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        flag = false;
                        progressDialog.dismiss();
                    }
                    cursor.close();
                }
                break;
            }
            case 1: {
                EbookOrdersActivity activity = (EbookOrdersActivity) target;
                DownloadManager manager = (DownloadManager) this.manager;
                ProgressDialog progressDialog = (ProgressDialog) dialog;
                boolean flag = true;
                // Same polling as kind 0, with the target cast to EbookOrdersActivity and updates
                // built with kind 1, which shows the same ebook message.
                while (flag) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = manager.query(query);
                    cursor.moveToFirst();
                    int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int dl_progress = (int) ((double) bytes_downloaded / (double) bytes_total * 100);
                    activity.activity.runOnUiThread(new ProgressUpdater(this, dl_progress, 1));

                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        flag = false;
                        progressDialog.dismiss();
                    }
                    cursor.close();
                }
                break;
            }
            case 2: {
                PrimeStuffWebActivity activity = (PrimeStuffWebActivity) target;
                DownloadManager manager = (DownloadManager) this.manager;
                ProgressDialog progressDialog = (ProgressDialog) dialog;
                boolean flag = true;
                while (flag) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = manager.query(query);
                    cursor.moveToFirst();
                    int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int dl_progress = (int) ((double) bytes_downloaded / (double) bytes_total * 100);
                    ProgressUpdater progressUpdater = new ProgressUpdater(this, dl_progress, 2);
                    // Unlike kinds 0 and 1, the update is posted straight to this activity with
                    // runOnUiThread, and kind 2 makes the dialog read "Downloading PDF...".
                    activity.runOnUiThread(progressUpdater);

                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        flag = false;
                        progressDialog.dismiss();
                    }
                    cursor.close();
                }
                break;
            }
        }
    }
}
