/*
 * Handles the result of a Play in-app update check for the starting screen, and a constructor flag
 * picks how. Mode 0 is the startup check: if an update is available and the immediate type is
 * allowed, it opens the full-screen update flow. Every other outcome, including a failed lookup,
 * goes on to the activity's own user-version check, so startup continues. Any other mode only
 * resumes an immediate update that is already in progress and otherwise does nothing.
 */
package app.listeners;

import android.content.IntentSender;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.telrira.tezexam.activity.StartingActivity;

// StartingActivity
public final class AppUpdateListener implements OnSuccessListener, OnFailureListener {
    /**
     * 0 selects the startup check; any other value selects the resume-only path.
     */
    private final int mode;
    private final StartingActivity activity;
    public AppUpdateListener(StartingActivity activity, int view) {
        mode = view;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (mode) {
            case 0: {
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                int updateAvailability = appUpdateInfo.updateAvailability();

                if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // Request code 500 must match the activity's result handling. If the flow
                        // cannot start, the exception is logged and startup continues with the
                        // version check.
                        activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                AppUpdateType.IMMEDIATE, activity, 500);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        StartingActivity.checkUserVersion(activity);
                    }
                } else {
                    StartingActivity.checkUserVersion(activity);
                }
                break;
            }
            default: {
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                // Only the in-progress state restarts the flow here. An update that is available
                // but not yet started is ignored, and no version check follows on this path.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                AppUpdateType.IMMEDIATE, activity, 500);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // This runs for a failed info request whatever the mode, so even the resume path can lead
        // to the version check.
        Toast.makeText(activity.activityContext, "Update Failed.", Toast.LENGTH_SHORT).show();
        StartingActivity.checkUserVersion(activity);
    }
}
