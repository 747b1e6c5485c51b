/*
 * Click handler for an OpenIntentTransactionActivity dialog, where actionType chooses the
 * behaviour. Type 0 re-invokes irjuc on the activity's jmjou and increments wlgrx. Any other type
 * returns a FAILED transaction result and finishes the activity. Both branches dismiss the dialog.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.content.Intent;

import com.phonepe.intent.sdk.ui.OpenIntentTransactionActivity;

public final class OpenIntentDialogListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final OpenIntentTransactionActivity activity;

    public OpenIntentDialogListener(OpenIntentTransactionActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OpenIntentTransactionActivity activity = this.activity;
        switch (this.actionType) {
            case 0:
                activity.jmjou.irjuc(activity.cqqlq, activity.chmha, activity);
                activity.wlgrx++;
                dialogInterface.dismiss();
                return;
            default:
                String unusedValue = OpenIntentTransactionActivity.zihjx;
                activity.getClass();
                Intent intent = new Intent();
                // Result code 0 is Activity.RESULT_CANCELED, so the caller gets the cancel code
                // together with the FAILED JSON under key_txn_result.
                intent.putExtra("key_txn_result", activity.irjuc.chmha("FAILED").toJsonString());
                activity.setResult(0, intent);
                activity.finish();
                dialogInterface.dismiss();
                return;
        }
    }
}
