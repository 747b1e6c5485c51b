/*
 * Opens the next screen when a course category is tapped. A category with children goes to the
 * sub-category screen, with the children sent as a string; a category without children goes to the
 * course list for its id. Both intents carry the category name and are started from the adapter's
 * context.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.CourseListActivity;
import com.telrira.tezexam.activity.HomeSubCourseActivity;
import com.telrira.tezexam.adapter.CourseCategoryAdapter;
import com.telrira.tezexam.model.CourseCategoryModel;

public final class CourseCategoryClickListener implements View.OnClickListener {
    public final CourseCategoryAdapter adapter;
    public final CourseCategoryModel model;

    public CourseCategoryClickListener(CourseCategoryAdapter courseCategoryAdapter, CourseCategoryModel courseCategoryModel) {
        this.adapter = courseCategoryAdapter;
        this.model = courseCategoryModel;
    }

    @Override
    public final void onClick(View view) {
        CourseCategoryModel courseCategoryModel = this.model;
        // Only a null children value counts as a leaf; any non-null value, whatever it holds,
        // opens the sub-category screen.
        if (courseCategoryModel.getChilds() != null) {
            Intent intent = new Intent(this.adapter.context, HomeSubCourseActivity.class);
            // toString serializes the children so they can travel as a single String extra.
            intent.putExtra("child", courseCategoryModel.getChilds().toString());
            intent.putExtra("category", courseCategoryModel.getCategory());
            this.adapter.context.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(this.adapter.context, CourseListActivity.class);
        intent2.putExtra("c_id", courseCategoryModel.getC_id());
        intent2.putExtra("category", courseCategoryModel.getCategory());
        this.adapter.context.startActivity(intent2);
    }
}
