/*
 * Click handler for the offline screen's two actions, picked by the action code. Action 0 opens
 * the downloads screen on top of the offline screen. Any other value finishes the offline screen
 * and starts the starting screen in its place.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.MyDownloadsActivity;
import com.telrira.tezexam.activity.OfflineActivity;
import com.telrira.tezexam.activity.StartingActivity;

public final class OfflineActionClickListener implements View.OnClickListener {

    public final int action;
    public final OfflineActivity activity;

    public OfflineActionClickListener(OfflineActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity.activity, MyDownloadsActivity.class));
                break;
            default:
                Intent intent = new Intent(activity.activity, StartingActivity.class);
                // Finishing the offline screen keeps it off the back stack, so pressing back from
                // the started screen does not return to it.
                activity.finish();
                activity.startActivity(intent);
                break;
        }
    }
}
