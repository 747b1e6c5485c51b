/*
 * Dialog button listener that cancels the dialog it is attached to. Each instance keeps an action
 * code, but every branch from 0 to 7 and the default does the same cancel, so any value behaves
 * the same.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * Caller-chosen code that picks a branch in onClick; no branch differs from the others.
     */
    public final int action;

    public DialogCancelListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                dialog.cancel();
                break;
            case 2:
                dialog.cancel();
                break;
            case 3:
                dialog.cancel();
                break;
            case 4:
                dialog.cancel();
                break;
            case 5:
            case 6:
                dialog.cancel();
                break;
            case 7:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
