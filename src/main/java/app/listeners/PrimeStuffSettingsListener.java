/*
 * Opens the system app-details settings screen for this app's own package. The action value is
 * stored, but every value, 0 included, takes the same path.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telrira.tezexam.activity.PrimeStuffWebActivity;

public final
class PrimeStuffSettingsListener implements View.OnClickListener{
    public final int action;
    public final PrimeStuffWebActivity activity;

    public PrimeStuffSettingsListener(PrimeStuffWebActivity activity, int action) {
        this.action=action;
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds a package-scheme URI from the package name, which the app
                // details settings action uses to pick the app it shows.
                intent.setData(Uri.fromParts("package", activity.activity.getPackageName(), null));
                activity.startActivity(intent);
                break;

            default:
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", activity.activity.getPackageName(), null));
                activity.startActivity(intent2);
                break;
        }
    }
}
