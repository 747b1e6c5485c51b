/*
 * Opens a social site in whichever app handles ACTION_VIEW for its URL, chosen by action: 0
 * YouTube, 1 Instagram, 2 Telegram, any other value Twitter.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telrira.tezexam.activity.SocialConnectionActivity;

public final class SocialLinkClickListener implements View.OnClickListener {

    public final int action;
    public final SocialConnectionActivity activity;

    public SocialLinkClickListener(SocialConnectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Each branch reuses the intent variable declared here; only the parsed URL
                // differs between cases.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/"));
                activity.startActivity(intent);
                break;
            case 1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/"));
                activity.startActivity(intent);
                break;
            case 2:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/"));
                activity.startActivity(intent);
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/"));
                activity.startActivity(intent);
                break;
        }
    }

};
