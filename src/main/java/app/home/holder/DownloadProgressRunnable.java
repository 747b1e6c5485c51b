package app.home.holder;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telrira.tezexam.activity.EbookWebNewActivity;
import com.telrira.tezexam.adapter.CoursePdfListAdapter;
import com.telrira.tezexam.adapter.EbookListAdapter;

import java.io.File;

/**
 * Follows a DownloadManager download of a PDF to read and opens it once it is there. Kind 0 comes
 * from a course PDF row (CoursePdfListAdapter), 1 from an e-book row (EbookListAdapter). It is
 * started on its own thread, which polls the download; it then posts itself to the main thread,
 * where it closes the dialog and opens the file. The viewer deletes the file when it is left.
 */
public final class DownloadProgressRunnable implements Runnable {
    public final Object adapter;
    public final long downloadId;
    public final DownloadManager manager;
    public final File file;
    public final ProgressDialog progressDialog;
    public final int kind;
    /**
     * The download's final DownloadManager status, 0 while it is still running.
     */
    public volatile int status;

    public DownloadProgressRunnable(Object adapter, long downloadId, DownloadManager manager, File file, ProgressDialog progressDialog, int kind) {
        this.adapter = adapter;
        this.downloadId = downloadId;
        this.manager = manager;
        this.file = file;
        this.progressDialog = progressDialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (status == 0) {
            while (status == 0) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = manager.query(query);
                // A download that is no longer listed was removed and counts as failed.
                if (!cursor.moveToFirst()) {
                    status = DownloadManager.STATUS_FAILED;
                } else {
                    int current = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    if (current == DownloadManager.STATUS_SUCCESSFUL || current == DownloadManager.STATUS_FAILED) {
                        status = current;
                    }
                }
                cursor.close();
                if (status == 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        status = DownloadManager.STATUS_FAILED;
                    }
                }
            }
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }

        Context context;
        switch (kind) {
            case 0:
                context = ((CoursePdfListAdapter) adapter).context;
                break;
            default:
                context = ((EbookListAdapter) adapter).context;
                break;
        }
        progressDialog.dismiss();
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            Intent intent = new Intent(context, EbookWebNewActivity.class);
            intent.putExtra("url", file.getAbsolutePath());
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }
}
