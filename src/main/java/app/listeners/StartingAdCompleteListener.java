/*
 * When the ad shown through the application class finishes, continues the starting screen's flow
 * by having the activity request notification permission.
 */
package app.listeners;

import com.telrira.tezexam.BaseApplication;
import com.telrira.tezexam.activity.StartingActivity;

public final class StartingAdCompleteListener implements BaseApplication.OnShowAdCompleteListener{
    private final StartingActivity activity;
    public StartingAdCompleteListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAdComplete() {
        activity.requestNotificationPermission();
    }
}
