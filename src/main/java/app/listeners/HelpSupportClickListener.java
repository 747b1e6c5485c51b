/*
 * Routes the three contact buttons of the help screen by direction. Direction 0 opens a mail
 * chooser with a prefilled subject and body. Direction 1 opens the dialer with a fixed number. Any
 * other value opens a chat link in a messaging app, after first checking that the app's package is
 * installed and showing a snackbar instead when it is not.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.telrira.tezexam.activity.HelpSupportActivity;
import com.telrira.tezexam.utils.DisplayMessage;

public final class HelpSupportClickListener implements View.OnClickListener {
    public final HelpSupportActivity activity;
    public final int direction;


    public HelpSupportClickListener(HelpSupportActivity activity, int direction) {
        this.direction = direction;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        switch (direction) {
            case 0: {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@helpdesk.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback or Query:");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Kindly enter your name and mobile no.");
                // createChooser shows the app picker every time rather than going straight to a
                // default mail app.
                this.activity.startActivity(Intent.createChooser(emailIntent, "Send Mail Via..."));
                break;
            }
            case 1: {
                // Any failure to start the dialer is caught and only printed, so the tap then does
                // nothing visible. One such failure is when no app handles ACTION_DIAL.
                try {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                    phoneIntent.setData(Uri.parse("tel:9999999999"));
                    this.activity.startActivity(phoneIntent);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            }
            default: {
                PackageManager packageManager = this.activity.getPackageManager();

                try {
                    // This call serves only as an install check, and its result is discarded. A
                    // NameNotFoundException shows the snackbar and ends the click before any
                    // intent is built.
                    packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    DisplayMessage displayMessage = new DisplayMessage();
                    displayMessage.displaySnackBarLong(this.activity.rootLayout, "Whatsapp is not installed. Please install whatsapp");
                    return;
                }

                Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
                whatsappIntent.setAction(Intent.ACTION_VIEW);
                // setPackage pins the view intent to that app, so the link does not open in a
                // browser.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=919999999999&text=Write your message here"));
                this.activity.helpSupportActivity.startActivity(whatsappIntent);
            }
        }
    }
}
