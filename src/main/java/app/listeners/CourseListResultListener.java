package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.HomeCourseActivity;
import com.telrira.tezexam.adapter.CourseCategoryAdapter;
import com.telrira.tezexam.model.CourseCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the course list response. Every outcome ends by dismissing the progress dialog and
 * posting the same task to swipeRefresh.
 */
public final class CourseListResultListener implements VolleyResultListner {
    public final HomeCourseActivity activity;

    public CourseListResultListener(HomeCourseActivity homeCourseActivity) {
        this.activity = homeCourseActivity;
    }

    @Override
    public final void Error(String str) {
        HomeCourseActivity homeCourseActivity = this.activity;
        // The error text replaces the header.
        homeCourseActivity.headerText.setText(str);
        homeCourseActivity.headerText.setVisibility(View.VISIBLE);
        homeCourseActivity.progressDialog.dismiss();
        homeCourseActivity.swipeRefresh.post(new app.tasks.ActivityIndexHolder(homeCourseActivity, 8));
    }

    @Override
    public final void Success(String str) {
        HomeCourseActivity homeCourseActivity = this.activity;
        CourseCategoryModel courseCategoryModel;
        try {
            JSONArray courses = new JSONObject(str).getJSONArray("course");
            // The list is replaced only after every course parses, so a malformed body or a
            // failure inside the loop keeps the old list.
            List<CourseCategoryModel> parsed = new ArrayList<>();
            for (int i = 0; i < courses.length(); i++) {
                JSONObject course = courses.getJSONObject(i);
                JSONArray childs = null;
                // "childs" is optional and passes null when absent. A missing c_id, category,
                // image or menu throws and stops the loop.
                if (course.has("childs")) {
                    childs = course.getJSONArray("childs");
                }
                courseCategoryModel = new CourseCategoryModel(course.getString("c_id"), course.getString("category"), course.getString("image"), course.getString("menu"), childs);
                parsed.add(courseCategoryModel);
            }
            homeCourseActivity.dataList.clear();
            homeCourseActivity.dataList.addAll(parsed);
            if (homeCourseActivity.dataList.size() > 0) {
                // Null entries mark the ad slots at positions 0 and 3
                for (int i2 = 0; 2 > i2; i2++) {
                    // The size check keeps the insert index in range. With 4 courses, null goes in
                    // at 0 (size 5), then at 3 (size 6). With 1 course, only the slot at 0 is
                    // added.
                    if (homeCourseActivity.dataList.size() >= i2 * 3) {
                        homeCourseActivity.dataList.add(i2 * 3, null);
                    }
                }
                CourseCategoryAdapter courseCategoryAdapter = homeCourseActivity.categoryAdapter;
                courseCategoryAdapter.ad_position = 0;
                // The adapter gets the same list object, so later changes to dataList show up in
                // it.
                courseCategoryAdapter.categoryList = homeCourseActivity.dataList;
                homeCourseActivity.recyclerView.setAdapter(courseCategoryAdapter);
                // The sub-header appears only when no courses came back.
                homeCourseActivity.subHeaderText.setVisibility(View.GONE);
            } else {
                homeCourseActivity.subHeaderText.setVisibility(View.VISIBLE);
            }
            homeCourseActivity.headerText.setVisibility(View.GONE);
        } catch (JSONException e) {
            // After a parse error the list stays as it was and the header shows the error. The
            // dialog and refresh are ended below.
            e.printStackTrace();
            homeCourseActivity.headerText.setText(e.getMessage());
            homeCourseActivity.headerText.setVisibility(View.VISIBLE);
        }

        homeCourseActivity.progressDialog.dismiss();
        homeCourseActivity.swipeRefresh.post(new app.tasks.ActivityIndexHolder(homeCourseActivity, 8));
    }
}
