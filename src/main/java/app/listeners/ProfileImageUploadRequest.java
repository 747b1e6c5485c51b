/*
 * Builds the multipart request that sends the profile photo to the edit-profile endpoint. The
 * request carries a status field set to "image" and one file part taken from the ProfileActivity's
 * selected bitmap. Responses and failures go to the listeners given to the constructor.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;

import com.telrira.tezexam.activity.ProfileActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyMultipartRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final 
class ProfileImageUploadRequest extends VolleyMultipartRequest {
    public final ProfileActivity activity;

    public ProfileImageUploadRequest(ProfileActivity activity,Context context, PhotoUploadResponseListener responseListener, PhotoUploadErrorListener errorListener){
        super(context, 1, Constant.EDIT_PROFILE_URL, responseListener, errorListener);
        this.activity=activity;

    }

    @Override
    public Map<String, String> getParams() {
        return ApiParams.mapOf("status", "image");
    }

    @Override
    public Map<String, VolleyMultipartRequest.DataPart> getByteData() {
        Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
        // The file name is the current time in milliseconds plus ".jpeg"; 123456789 gives
        // "123456789.jpeg".
        long imageName = System.currentTimeMillis();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is compressed at JPEG quality 80 only when the body is built, so
        // selectedBitmap must be set by then.
        activity.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        params.put("filename", new VolleyMultipartRequest.DataPart(imageName + ".jpeg", baos.toByteArray()));
        return params;
    }
}
