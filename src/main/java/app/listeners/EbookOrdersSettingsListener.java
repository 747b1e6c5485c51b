/*
 * Click handler that opens the system's app details settings screen for this app's own package.
 * The mode 0 branch and the default branch build the same intent, so the mode does not change the
 * outcome.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telrira.tezexam.activity.EbookOrdersActivity;

public final class EbookOrdersSettingsListener implements View.OnClickListener {
    public final int mode;
    public final EbookOrdersActivity activity;

    public EbookOrdersSettingsListener(EbookOrdersActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (mode) {
            case 0:
                intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds a "package:<name>" URI, and the settings action reads it to
                // decide which app's page to show, so it must carry this app's own package name.
                intent.setData(Uri.fromParts("package",
                        activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            default:
                intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package",
                        activity.getPackageName(), null));
                activity.startActivity(intent);
        }
    }
}
