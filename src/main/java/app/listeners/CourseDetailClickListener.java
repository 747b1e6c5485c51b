/*
 * Click handler for the course detail screen, with its behaviour picked by the mode given at
 * construction. Mode 0 requests the course's subject list, and any other mode opens the package
 * screen for the course held in courseModel.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks.ActivityCallback;
import com.telrira.tezexam.activity.CourseDetailActivity;
import com.telrira.tezexam.activity.CoursePackageActivity;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class CourseDetailClickListener
implements View.OnClickListener {
    public final int mode;
    public final CourseDetailActivity activity;

    public CourseDetailClickListener(CourseDetailActivity courseDetailActivity, int n) {
        this.mode = n;
        this.activity = courseDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                CourseDetailActivity courseDetailActivity = this.activity;
                // The extras carry the course id, the title and the package data taken from
                // courseModel, under the keys the package screen reads.
                Intent intent = new Intent(courseDetailActivity.activity, CoursePackageActivity.class);
                intent.putExtra("course_id", courseDetailActivity.courseModel.getId());
                intent.putExtra("course_name", courseDetailActivity.courseModel.getTitle());
                intent.putExtra("course_packages", courseDetailActivity.courseModel.getPackages());
                courseDetailActivity.startActivity(intent);
                break;
            }
            case 0: {
                CourseDetailActivity courseDetailActivity = this.activity;
                HashMap<String, String> hashMap = ApiParams.newRequestParams(courseDetailActivity.progressDialog);
                hashMap.put("course_id", courseDetailActivity.courseModel.getId());
                // The reply is delivered to the activity through an ActivityCallback built with
                // code 12. The request adds course_id to the map that ApiParams builds around the
                // progress dialog.
                new VolleyApi(courseDetailActivity.activity, Constant.GET_COURSE_SUBJECT_LIST, hashMap, new ActivityCallback(courseDetailActivity, 12)).getResponse();
                break;
            }
        }
    }
}
