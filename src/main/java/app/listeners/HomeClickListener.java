/*
 * Handles clicks on controls of the home screen, with the integer action chosen at construction
 * deciding the result. Action 0 opens the navigation drawer from the start edge, 1 opens a fixed
 * web address through ACTION_VIEW, 2 starts the notification screen, and every other value starts
 * the coins history screen.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.telrira.tezexam.activity.CoinsHistoryActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.NotificationActivity;

public final
class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity,int action) {
        this.action = action;
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                activity.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case 1:
                Uri uri = Uri.parse("http://appstudio.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                break;
            case 2:

                activity.startActivity(new Intent(activity.homeActivity, NotificationActivity.class));
                break;
            // The default branch takes every value above 2 and every negative value, so an unknown
            // action opens coins history.
            default:
                activity.startActivity(new Intent(activity.homeActivity, CoinsHistoryActivity.class));
                break;
        }
    }
}
