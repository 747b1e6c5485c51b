/*
 * Handles the notifications reply. On success it rebuilds the activity's notifications list from
 * the JSON and shows either the list or the empty layout. On error it shows the message in the
 * empty text. Both paths dismiss the progress dialog and post an ActivityIndexHolder with index 18
 * to the refresh layout, so that step runs on the UI thread after this callback returns.
 */
package app.listeners;

import android.view.View;

import app.tasks.ActivityIndexHolder;

import com.telrira.tezexam.activity.NotificationActivity;
import com.telrira.tezexam.adapter.NotificationAdapter;
import com.telrira.tezexam.model.NotificationModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationResultListener implements VolleyResultListner {

    public final NotificationActivity activity;


    public NotificationResultListener(NotificationActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void Error(String error) {
        activity.emptyText.setText(error);
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        activity.refreshLayout.post(new ActivityIndexHolder(activity, 18));
    }


    @Override
    public final void Success(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONArray notificationsArray = object.getJSONArray("notifications");

            // The list is cleared before parsing. A JSONException on any element leaves it holding
            // only the elements parsed before it, and the empty views keep their old visibility.
            activity.notifications.clear();
            for (int i = 0; i < notificationsArray.length(); i++) {
                JSONObject notificationObject = notificationsArray.getJSONObject(i);
                // getString throws when any of the 24 keys is missing, so every notification in
                // the array must carry all of them, or parsing stops here.
                NotificationModel model = new NotificationModel(notificationObject.getString("id"),
                        notificationObject.getString("video_title"), notificationObject.getString("video_id"),
                        notificationObject.getString("ebook_title"), notificationObject.getString("ebook_id"),
                        notificationObject.getString("post_title"), notificationObject.getString("post_id"),
                        notificationObject.getString("pdf_title"), notificationObject.getString("pdf_id"),
                        notificationObject.getString("audio_title"), notificationObject.getString("audio_id"),
                        notificationObject.getString("quiz_title"), notificationObject.getString("quiz_id"),
                        notificationObject.getString("course_title"), notificationObject.getString("course_id"),
                        notificationObject.getString("cat_title"), notificationObject.getString("cat_cid"),
                        notificationObject.getString("title"), notificationObject.getString("message"),
                        notificationObject.getString("image"), notificationObject.getString("url"),
                        notificationObject.getString("type"), notificationObject.getString("menu"), notificationObject.getString("date"));
                activity.notifications.add(model);
            }

            if (activity.notifications.size() > 0) {
                NotificationAdapter notificationAdapter = new NotificationAdapter(activity.activity);
                // The adapter gets the activity's own list object, not a copy, so later changes to
                // notifications show through it.
                notificationAdapter.notificationList = activity.notifications;
                activity.recyclerView.setAdapter(notificationAdapter);
                activity.emptyLayout.setVisibility(View.GONE);
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            activity.emptyText.setVisibility(View.GONE);
            // This is reached only after the whole reply has parsed. Only then is "0" passed to
            // updateReadNotif.
            activity.sessionManager.updateReadNotif("0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch as well, so a malformed reply still dismisses the dialog and
        // posts the holder.
        activity.progressDialog.dismiss();
        activity.refreshLayout.post(new ActivityIndexHolder(activity, 18));
    }
}
