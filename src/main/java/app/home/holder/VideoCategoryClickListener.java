/*
 * Opens the next screen when a video category is tapped. A category with children goes to the
 * video sub-category screen, with the children serialized to text; a category without children
 * goes to the video list for its id. Both intents carry the category name and are started from the
 * adapter's context.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.HomeSubVideoActivity;
import com.telrira.tezexam.activity.VideoListActivity;
import com.telrira.tezexam.adapter.VideoCategoryAdapter;
import com.telrira.tezexam.model.VideoCategoryModel;

public final class VideoCategoryClickListener implements View.OnClickListener {
    public final VideoCategoryAdapter adapter;
    public final VideoCategoryModel model;

    public VideoCategoryClickListener(VideoCategoryAdapter videoCategoryAdapter, VideoCategoryModel videoCategoryModel) {
        this.adapter = videoCategoryAdapter;
        this.model = videoCategoryModel;
    }

    @Override
    public final void onClick(View view) {
        VideoCategoryModel videoCategoryModel = this.model;
        // Only a null children value counts as a leaf; any non-null value opens the sub-category
        // screen, and the children are sent there as one String extra.
        if (videoCategoryModel.getChilds() != null) {
            Intent intent = new Intent(this.adapter.context, HomeSubVideoActivity.class);
            intent.putExtra("child", videoCategoryModel.getChilds().toString());
            intent.putExtra("category", videoCategoryModel.getCategory());
            this.adapter.context.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(this.adapter.context, VideoListActivity.class);
        intent2.putExtra("c_id", videoCategoryModel.getC_id());
        intent2.putExtra("category", videoCategoryModel.getCategory());
        this.adapter.context.startActivity(intent2);
    }
}
