/*
 * Handles a tap on a post category tile, opening the sub-category list when the category has
 * children and the post list for it otherwise.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.HomeSubPostActivity;
import com.telrira.tezexam.activity.PostListActivity;
import com.telrira.tezexam.adapter.PostCategoryAdapter;
import com.telrira.tezexam.model.PostCategoryModel;

public final class PostCategoryClickListener implements View.OnClickListener {

    public final PostCategoryAdapter adapter;
    public final PostCategoryModel model;

    public PostCategoryClickListener(PostCategoryAdapter adapter,
                                     PostCategoryModel model) {
        this.adapter = adapter;
        this.model   = model;
    }

    @Override
    public void onClick(View v) {

        PostCategoryModel m = model;
        PostCategoryAdapter a = adapter;

        // Children go to HomeSubPostActivity as their toString() text, and a leaf category sends
        // its c_id to PostListActivity. Both screens get the category name under the "category"
        // extra.
        if (m.getChilds() != null) {
            Intent intent = new Intent(a.context, HomeSubPostActivity.class);
            intent.putExtra("child", m.getChilds().toString());
            intent.putExtra("category", m.getCategory());
            a.context.startActivity(intent);
        } else {
            Intent intent = new Intent(a.context, PostListActivity.class);
            intent.putExtra("c_id", m.getC_id());
            intent.putExtra("category", m.getCategory());
            a.context.startActivity(intent);
        }
    }
}
