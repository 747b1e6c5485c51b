/*
 * Click handler for TransactionActivity dialogs, mapping actionType to a call on the activity's
 * npzhg. Type 0 calls chmha, 1 calls irjuc and cancels the dialog, 2 dismisses and calls rmqfk,
 * and any other value dismisses and reports FAILED through irjuc.
 */
package app.dispatch2;

import android.content.DialogInterface;

import com.phonepe.intent.sdk.ui.TransactionActivity;

public final class TransactionDialogListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final TransactionActivity activity;

    public TransactionDialogListener(TransactionActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TransactionActivity activity = this.activity;
        switch (this.actionType) {
            case 0:
                // This branch leaves the dialog open; it is neither dismissed nor cancelled here.
                activity.npzhg.chmha();
                return;
            case 1:
                activity.npzhg.irjuc();
                // cancel rather than dismiss, so any cancel listener registered on the dialog also
                // fires.
                dialogInterface.cancel();
                return;
            case 2:
                TransactionActivity activity2 = activity;
                int unusedValue = TransactionActivity.krrvc_3;
                activity2.getClass();
                // The dialog is dismissed before npzhg is called, so it is already closed when the
                // follow-up runs.
                dialogInterface.dismiss();
                activity.npzhg.rmqfk();
                return;
            default:
                TransactionActivity activity3 = activity;
                int unusedValue2 = TransactionActivity.krrvc_3;
                activity3.getClass();
                dialogInterface.dismiss();
                activity.npzhg.irjuc("FAILED");
                return;
        }
    }
}
