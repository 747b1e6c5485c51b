/*
 * Handles the server reply for the profile screen. A JSON object whose result is "1" supplies a
 * relative image path, which is shown and saved to the session, while any other JSON object gets a
 * failure toast. A plain-text reply of 100, 200, 300 or 400 logs the user out, and any other text
 * gets a generic error toast. The progress dialog is dismissed afterwards, even when parsing
 * throws.
 */
package app.listeners;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.telrira.tezexam.activity.ProfileActivity;

import org.json.JSONObject;
import org.json.JSONTokener;
import com.telrira.tezexam.utils.Constant;

public final class PhotoUploadResponseListener implements Response.Listener {
    public final ProfileActivity activity;

    public PhotoUploadResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        NetworkResponse networkResponse = (NetworkResponse) obj;
        // Decodes the body bytes with the platform default charset.
        String str = new String(networkResponse.data);
        ProfileActivity profileActivity = this.activity;
        profileActivity.requestQueue.getCache().clear();
        try {
            // JSONTokener peeks at the first value, so a non-object body goes to the status-code
            // checks instead of throwing in the JSONObject constructor.
            if (new JSONTokener(str).nextValue() instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.getString("result").equals("1")) {
                    String string = jsonObject.getString("url");
                    profileActivity.profileImage.setImageURI(Uri.parse(Constant.BASE_URL + string));
                    profileActivity.sessionManager.updateUserPhoto(string);
                } else {
                    profileActivity.displayMessage.displayToastLong(profileActivity.activity, "Failed to update photo");
                }
            } else if (!str.equals("100") && !str.equals("200") && !str.equals("300") && !str.equals("400")) {
                profileActivity.displayMessage.displayToastLong(profileActivity.activity, "Something went wrong.");
            } else {
                // These plain status codes mean the session is no longer valid
                profileActivity.sessionManager.logoutUser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        profileActivity.progressDialog.dismiss();
    }
}
