/*
 * Routes one broadcast to a target chosen at construction: kind 1 applies download progress to a
 * row of a PdfListActivity, and any other kind fires the target as an IntentSender. Each branch
 * casts the target unchecked, so its type must match the kind.
 */
package app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.model.PdfListModel;

public final class DispatchReceiver extends BroadcastReceiver{
    public final int kind;
    public final Object target;

    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        switch (kind) {
            case 1:
                if ("DOWNLOAD_PROGRESS".equals(intent.getAction())) {
                    int progress = intent.getIntExtra("progress", 0);
                    // A missing position extra yields -1, so such broadcasts change nothing; any
                    // other value must be an index into pdfModels.
                    int position = intent.getIntExtra("position", -1);
                    if (position != -1) {
                        PdfListActivity activity = (PdfListActivity) target;
                        ((PdfListModel) activity.pdfModels.get(position)).setProgress(progress);
                        // The payload reaches the adapter's payload-aware bind, so it can refresh
                        // just the progress of that row.
                        activity.adapter.notifyItemChanged(position, "progress_update");
                    }
                }
                break;
            default:
                try {
                    ((IntentSender) target).sendIntent(receiverContext, 0, null, null, null);
                    return;
                } catch (IntentSender.SendIntentException ignored) {
                    return;
                }
        }
    }
}
