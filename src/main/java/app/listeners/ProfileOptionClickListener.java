/*
 * Acts on a click on a profile option chosen by the integer code given at construction. Code 0
 * starts picking an image, asking for storage permission first on older Android versions. Codes 1
 * to 4 open MockOrdersActivity, EbookOrdersActivity, CourseOrdersActivity and
 * ChangePasswordActivity. Any other code requests the storage permission. Both the image picks and
 * the permission request use request code 200, so the activity's result and permission callbacks
 * must handle that code.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.telrira.tezexam.activity.ChangePasswordActivity;
import com.telrira.tezexam.activity.CourseOrdersActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.activity.MockOrdersActivity;
import com.telrira.tezexam.activity.ProfileActivity;

public final class ProfileOptionClickListener implements View.OnClickListener {
    public final int option;

    public final ProfileActivity activity;

    public ProfileOptionClickListener(ProfileActivity activity, int i) {
        this.option = i;
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.activity;

        switch (this.option) {
            case 0:
                // From API 33, ACTION_PICK_IMAGES opens the system photo picker, which needs no
                // storage permission, so no check is made.
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] storagePermissions = ProfileActivity.storagePermissions;
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, 200);
                } else if (ContextCompat.checkSelfPermission(activity.activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                        // Option 5 requests the permission when the snackbar action is tapped
                        Snackbar.make(activity.rootLayout, "Read external storage permission is required for upload photo", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("OK", new ProfileOptionClickListener(activity, 5)).show();
                    } else {
                        ActivityCompat.requestPermissions(activity, ProfileActivity.storagePermissions, 200);
                    }
                } else {
                    // With the permission already granted, the pick is made from the shared
                    // external image store.
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
                }

                break;
            case 1:
                activity.startActivity(new Intent(activity.activity, MockOrdersActivity.class));

                break;
            case 2:
                activity.startActivity(new Intent(activity.activity, EbookOrdersActivity.class));
                break;

            case 3:
                activity.startActivity(new Intent(activity.activity, CourseOrdersActivity.class));
                break;

            case 4:
                activity.startActivity(new Intent(activity.activity, ChangePasswordActivity.class));

                break;
            // Reached by code 5 from the snackbar action, and by any other code outside 0 to 4.
            default:
                ActivityCompat.requestPermissions(activity, ProfileActivity.storagePermissions, 200);
                break;
        }
    }
}
