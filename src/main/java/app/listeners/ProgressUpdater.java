/*
 * One Runnable type for two UI jobs chosen by kind: for kinds 0-2 it sets the download percentage
 * message on the dialog of the DownloadPoller in target, and for any other kind it smooth-scrolls
 * the RecyclerView in target to position value. DownloadPoller posts it with runOnUiThread, so the
 * dialog update runs on the UI thread.
 */
package app.listeners;

import android.app.ProgressDialog;

import androidx.recyclerview.widget.RecyclerView;

// Runs one UI update on the target, chosen by kind
public final class ProgressUpdater implements Runnable {

    /**
     * Picks the branch in run(). Any kind outside 0-2 takes the RecyclerView branch.
     */
    public final int kind;
    public final Object target;
    public int value;

    public ProgressUpdater(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                DownloadPoller poller = (DownloadPoller) target;
                ProgressDialog progressDialog = (ProgressDialog) poller.dialog;
                // Kinds 0 and 1 set the same text; value 25 shows "Downloading Ebook...25%".
                progressDialog.setMessage("Downloading Ebook..." + value + "%");
                break;
            }
            case 1: {
                DownloadPoller poller = (DownloadPoller) target;
                ProgressDialog progressDialog = (ProgressDialog) poller.dialog;
                progressDialog.setMessage("Downloading Ebook..." + value + "%");
                break;
            }
            case 2: {
                DownloadPoller poller = (DownloadPoller) target;
                ProgressDialog progressDialog = (ProgressDialog) poller.dialog;
                progressDialog.setMessage("Downloading PDF..." + value + "%");
                break;
            }
            case 7:
            default: {
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.smoothScrollToPosition(value);
                break;
            }
        }
    }

    /**
     * Sets kind to 7 so run() takes the scroll branch, with value holding the adapter position to
     * scroll to.
     */
    public ProgressUpdater(RecyclerView recyclerView, int position) {
        this.kind = 7;
        this.value = position;
        this.target = recyclerView;
    }
}
