/*
 * Static one-line wrappers over platform calls for notification channels, receiver registration
 * and JobScheduler. Channel setup is split into separate steps that the caller combines: create a
 * channel with either the default or a given importance, then apply lights, vibration, private
 * lockscreen visibility or the default description to it. Both receiver helpers register
 * unexported, so only broadcasts sent from within the app reach them.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telrira.tezexam.activity.PdfListActivity;

public abstract class NotificationHelper {
    
    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }
    
    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
    
    /**
     * VISIBILITY_PRIVATE shows the notification on a secure lockscreen but hides its sensitive
     * content.
     */
    public static void setLockscreenSecret(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }
    
    public static NotificationChannel createChannelWithImportance(
            int importance, String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }
    
    /**
     * Uses IMPORTANCE_HIGH; call createChannelWithImportance for any other level.
     */
    public static NotificationChannel createChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
    }
    
    /**
     * The returned Intent is the current sticky broadcast that matches filter, or null if there is
     * none.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    public static void doNothing() {
    }
    
    public static void setDefaultDescription(NotificationChannel channel) {
        channel.setDescription("Notifications");
    }
    
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }
    
    /**
     * Unlike schedule, enqueue attaches workItem as a unit of work that the running job can
     * dequeue.
     */
    public static void enqueueWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem workItem) {
        scheduler.enqueue(jobInfo, workItem);
    }
    
    /**
     * Makes the same unexported registration as registerReceiver, typed for a DispatchReceiver on
     * a PdfListActivity.
     */
    public static void registerPdfReceiver(
            PdfListActivity activity, DispatchReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
