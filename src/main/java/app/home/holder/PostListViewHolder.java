/*
 * Caches the title, thumbnail, bookmark and premium views of one post row and keeps the owning
 * adapter for PostItemClickListener. It attaches that listener once to the row container (mode 0)
 * and once to the bookmark button (mode 1).
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.PostListAdapter;

public class PostListViewHolder extends RecyclerView.ViewHolder {


    public AppCompatTextView titleText;
    public SimpleDraweeView thumbnail;
    public AppCompatImageView bookmarkImageView,premiumImageView;

    public final PostListAdapter adapter;

    public PostListViewHolder(PostListAdapter adapter, View view) {
        super(view);
        this.adapter=adapter;
        titleText = view.findViewById(R.id.post_title);
        // The container is needed only to attach the open listener, so it is kept as a local
        // variable instead of a field.
        RelativeLayout container = view.findViewById(R.id.post_main);
        thumbnail = view.findViewById(R.id.thumbnail);
        bookmarkImageView = view.findViewById(R.id.bookmark_button);
        premiumImageView = view.findViewById(R.id.premium_icon);
        container.setOnClickListener(new PostItemClickListener(this,0));
        bookmarkImageView.setOnClickListener(new PostItemClickListener(this,1));
    }
}
