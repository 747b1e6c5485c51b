/*
 * Handles taps on a post list row. Mode 0, from the row container, opens the post detail screen
 * with the post's image, title and eight description fields when access is allowed, and opens the
 * subscription screen otherwise. Mode 1, from the bookmark button, toggles the post's bookmark in
 * the adapter's database and redraws the row.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.PostDetailActivity;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.adapter.PostListAdapter;
import com.telrira.tezexam.model.PostListModel;

public final class PostItemClickListener implements View.OnClickListener {

    // 0 → OPEN POST
    // 1 → BOOKMARK
    public final int mode;
    public final PostListViewHolder holder;

    public PostItemClickListener(PostListViewHolder holder, int mode) {
        this.holder = holder;
        this.mode   = mode;
    }

    @Override
    public void onClick(View v) {

        PostListViewHolder h = holder;

        if (mode == 0) {

            PostListAdapter a = h.adapter;
            int pos = h.getAdapterPosition();

            // Stores the tapped row as the adapter's selectedIndex before reading the model
            // through it, and the adapter keeps this value after the click.
            a.selectedIndex = pos;

            String status = a.postList.get(a.selectedIndex).getStatus();

            // Access is granted when the post's status is "0" or the adapter's userStatus is "1".
            // For example, status "1" with userStatus "0" leads to the subscription screen.
            if (status.equals("0") || a.userStatus.equals("1")) {

                PostListModel m = a.postList.get(a.selectedIndex);

                Intent intent = new Intent(a.context, PostDetailActivity.class);
                intent.putExtra("image", m.getImage());
                intent.putExtra("title", m.getTitle());
                intent.putExtra("description1", m.getDescription_1());
                intent.putExtra("description2", m.getDescription_2());
                intent.putExtra("description3", m.getDescription_3());
                intent.putExtra("description4", m.getDescription_4());
                intent.putExtra("description5", m.getDescription_5());
                intent.putExtra("description6", m.getDescription_6());
                intent.putExtra("description7", m.getDescription_7());
                intent.putExtra("description8", m.getDescription_8());

                a.context.startActivity(intent);

            } else {
                Intent intent =
                        new Intent(a.context, SubscriptionDetailActivity.class);
                a.context.startActivity(intent);
            }

        } else {

            PostListAdapter a = h.adapter;
            int pos = h.getAdapterPosition();

            PostListModel model = a.postList.get(pos);

            // Flips between bookmarked (1) and not bookmarked (0), keeping the database entry and
            // the in-memory model in step; post bookmarks use the code "2".
            if (model.getIsBookmark() == 0) {
                a.database.addItemBookmark(model.getId(), "2");
                model.setIsBookmark(1);
            } else {
                a.database.deleteItemBookmark(model.getId(), "2");
                model.setIsBookmark(0);
            }

            // Redraws only this row so its bookmark icon matches the new value.
            a.notifyItemChanged(pos);
        }
    }
}
