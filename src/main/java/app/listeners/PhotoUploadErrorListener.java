/*
 * Handles a failed Volley request for the profile screen by dismissing its progress dialog; the
 * error is neither shown nor logged.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrira.tezexam.activity.ProfileActivity;

public final class PhotoUploadErrorListener implements Response.ErrorListener {
    public final ProfileActivity activity;

    public PhotoUploadErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.progressDialog.dismiss();
    }
}
