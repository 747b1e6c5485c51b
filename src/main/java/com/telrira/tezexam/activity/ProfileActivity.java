/*
 * Shows the signed-in user's name, mobile and email from the session store with a circular avatar,
 * and lets the user replace the avatar with an image picked from the gallery. onCreate builds the
 * views, fetches user data from the server through an ActivityCallback and wires the five option
 * cards to ProfileOptionClickListener. When the storage permission is granted, the gallery picker
 * starts with request code 200, which onActivityResult then matches. There the chosen file is
 * scaled to fit 612 by 816, rotated from its EXIF orientation, kept in selectedBitmap and sent as
 * a ProfileImageUploadRequest on a Volley queue created on first use.
 */
package com.telrira.tezexam.activity;

import app.callbacks.ActivityCallback;
import app.listeners.ApiParams;
import app.listeners.PhotoUploadErrorListener;
import app.listeners.PhotoUploadResponseListener;
import app.listeners.ProfileImageUploadRequest;
import app.listeners.ProfileOptionClickListener;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.io.IOException;
import java.util.HashMap;

public class ProfileActivity extends BaseActivity {

    public AppCompatTextView nameView, mobileView, emailView;

    public String name, email, mobile, imageUrl;

    public SimpleDraweeView profileImage;

    public ProgressDialog progressDialog;

    public DisplayMessage displayMessage;

    public RelativeLayout rootLayout;

    public ProfileActivity activity;

    /**
     * The same code is used for the permission request and for the gallery pick, so both
     * onRequestPermissionsResult and onActivityResult test it.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 200;

    /**
     * Holds the last processed avatar; it is set just before the upload request is built, and that
     * request receives this activity.
     */
    public Bitmap selectedBitmap = null;

    public static final String[] storagePermissions = {
        Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Absolute path read from the MediaStore DATA column; it keeps its previous value if the
     * content resolver returns no cursor.
     */
    public String filePath = "";

    public RequestQueue requestQueue;

    public Uri imageUri = null;

    public SessionManager sessionManager;

    // Fills the profile views from the stored session and the loaded image path
    public static void displayUserDetails(ProfileActivity activity) {
        // The session map is fetched again for each of the three values, and each entry is cast to
        // String.
        activity.name = (String) activity.sessionManager.getUserDetails().get("name");
        activity.mobile = (String) activity.sessionManager.getUserDetails().get("mobile");
        activity.email = (String) activity.sessionManager.getUserDetails().get("email");
        activity.nameView.setText(activity.name);
        activity.mobileView.setText(activity.mobile);
        activity.emailView.setText(activity.email);
        // imageUrl is a relative path appended to Constant.BASE_URL. It must be non-null here
        // because equals is called on it, and an empty string shows the bundled drawable instead.
        if (!activity.imageUrl.equals("")) {
            activity.profileImage.setImageURI(Uri.parse(Constant.BASE_URL + activity.imageUrl));
        } else {
            activity.profileImage.setImageDrawable(activity.getResources().getDrawable(2131231108));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick that returns data is processed; cancelled picks and other request
        // codes end after the superclass call.
        if ((requestCode == MY_PERMISSION_REQUEST_CODE) && (resultCode == RESULT_OK) && (data != null)) {

            imageUri = data.getData();

            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            // The picked content Uri is resolved to a file path through the DATA column because
            // the decoding, EXIF reading below all work on file paths.
            Cursor cursor = activity.getContentResolver().query(imageUri, filePathColumn, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
                cursor.close();
            }

            int REQUIRED_HEIGHT = 816;
            int REQUIRED_WIDTH = 612;

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The first pass decodes only the bounds, filling outWidth and outHeight without
            // allocating pixels.
            bitmapOptions.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);

            int actualHeight = bitmapOptions.outHeight;
            int actualWidth = bitmapOptions.outWidth;

            float actualAspectRatio = actualWidth / (float) actualHeight;

            int scaledWidth;
            int scaledHeight;
            // Images larger than 612 by 816 are fitted inside that box with their aspect ratio
            // kept; 0.75 is 612/816. A 4000 by 3000 photo has ratio 1.33, so width becomes 612 and
            // height 612/4000*3000 = 459. A 3000 by 4000 photo matches 0.75 exactly and becomes
            // 612 by 816. Smaller images keep their size.
            if (actualHeight > REQUIRED_HEIGHT || actualWidth > REQUIRED_WIDTH) {
                if (actualAspectRatio < 0.75f) {
                    scaledWidth = (int) ((REQUIRED_HEIGHT / (float) actualHeight) * actualWidth);
                    scaledHeight = (int) REQUIRED_HEIGHT;
                } else if (actualAspectRatio > 0.75f) {
                    scaledHeight = (int) ((REQUIRED_WIDTH / (float) actualWidth) * actualHeight);
                    scaledWidth = (int) REQUIRED_WIDTH;
                } else {
                    scaledWidth = (int) REQUIRED_WIDTH;
                    scaledHeight = (int) REQUIRED_HEIGHT;
                }
            } else {
                scaledWidth = actualWidth;
                scaledHeight = actualHeight;
            }

            // inSampleSize is the decode reduction factor. For 4000 by 3000 fitted to 612 by 459,
            // the height ratio and the width ratio both round to 7.
            int inSampleSize = 1;

            if (actualHeight > scaledHeight || actualWidth > scaledWidth) {

                int heightRatio = Math.round((float) actualHeight / (float) scaledHeight);
                int widthRatio = Math.round((float) actualWidth / (float) scaledWidth);

                inSampleSize = Math.min(heightRatio, widthRatio);
            }

            // The loop raises the factor until the decoded pixel count is at most twice the target
            // area. In the example, 12,000,000 / 49 is about 244,898, below 612*459*2 = 561,816,
            // so 7 stands.
            float totalPixels = actualWidth * actualHeight;

            float targetSize = scaledWidth * scaledHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > targetSize) {
                inSampleSize++;
            }

            // The second pass decodes real pixels at the chosen sample size; the platform decoder
            // may round the factor down to a power of two.
            bitmapOptions.inSampleSize = inSampleSize;
            bitmapOptions.inJustDecodeBounds = false;
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;
            bitmapOptions.inTempStorage = new byte[16 * 1024];

            try {
                bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            Bitmap scaledBitmap = null;
            try {
                scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            // After the full decode, outWidth and outHeight hold the decoded bitmap's size, so
            // these factors stretch it to the target size. The bitmap is drawn centred on the
            // canvas pivot and scaled about that pivot, so it fills the new bitmap.
            float scaleX = scaledWidth / (float) bitmapOptions.outWidth;
            float scaleY = scaledHeight / (float) bitmapOptions.outHeight;
            float pivotX = scaledWidth / 2f;
            float pivotY = scaledHeight / 2f;

            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, pivotX, pivotY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(matrix);
            canvas.drawBitmap(bitmap, pivotX - (bitmap.getWidth() / 2), pivotY - (bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);
                // EXIF orientation values 6, 3 and 8 rotate by 90, 180 and 270 degrees. Any other
                // value, including the default 0 when the tag is absent, leaves an identity
                // matrix, so the copy below is not rotated. If the file cannot be read, rotation
                // is skipped and the scaled bitmap is kept.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix2 = new Matrix();
                if (orientation == 6) {
                    matrix2.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 3) {
                    matrix2.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 8) {
                    matrix2.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix2,
                        true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            selectedBitmap = scaledBitmap;

            // The dialog is shown before the request is queued; the response and error listeners
            // each receive this activity.
            progressDialog.show();

            final Request<NetworkResponse> uploadRequest = new ProfileImageUploadRequest(this, activity, new PhotoUploadResponseListener(this), new PhotoUploadErrorListener(this));
            // Initial timeout of 0 ms, with Volley's default retry count and backoff multiplier.
            uploadRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The Volley queue is created on the first pick and reused afterwards.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(activity);
            }
            requestQueue.add(uploadRequest);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile);

        activity = ProfileActivity.this;

        progressDialog = CustomProgressDialog.getProgressDialog(this);

        sessionManager = new SessionManager(activity);

        rootLayout = findViewById(R.id.root_layout);

        displayMessage = new DisplayMessage();

        nameView = findViewById(R.id.profile_name);

        mobileView = findViewById(R.id.profile_mobile);

        emailView = findViewById(R.id.profile_email);

        profileImage = findViewById(R.id.profile_image);

        // A corner radius of 0 combined with round-as-circle gives a circular avatar.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0);
        roundingParams.setRoundAsCircle(true);
        profileImage.getHierarchy().setRoundingParams(roundingParams);

        // Parameters come from ApiParams with the progress dialog; the user-data response is
        // routed to ActivityCallback in mode 21.
        HashMap<String, String> params = ApiParams.createParams(progressDialog);

        VolleyApi fetchDetailsApi = new VolleyApi(activity, Constant.GET_USER_DATA, params, new ActivityCallback(this, 21));
        fetchDetailsApi.getResponse();

        // Each card gets its own option index, 0 through 4, in this order: card_profile_details,
        // card_profile_results, card_profile_course_content, card_profile_nita32_videos and
        // card_logout.
        findViewById(R.id.card_profile_details).setOnClickListener(new ProfileOptionClickListener(this, 0));

        findViewById(R.id.card_profile_results).setOnClickListener(new ProfileOptionClickListener(this, 1));

        findViewById(R.id.card_profile_course_content).setOnClickListener(new ProfileOptionClickListener(this, 2));

        findViewById(R.id.card_profile_nita32_videos).setOnClickListener(new ProfileOptionClickListener(this, 3));

        findViewById(R.id.card_logout).setOnClickListener(new ProfileOptionClickListener(this, 4));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // Accepted only when at least one result exists and all are granted. On acceptance the
            // picker opens with code 200, so onActivityResult processes the choice.
            boolean accept = grantResults.length >= 1;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    accept = false;
                    break;
                }
            }
            if (accept) {

                displayMessage.displaySnackBarLong(rootLayout, "Got permissions");

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(intent, MY_PERMISSION_REQUEST_CODE);

            }
            else {
                displayMessage.displaySnackBarLong(rootLayout, "Not get permissions");
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
