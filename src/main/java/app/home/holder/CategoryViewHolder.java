/*
 * Caches a category row's image, title and container views, looked up by id once in the
 * constructor so binding code can reach them without calling findViewById again.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final SimpleDraweeView image;
    public final AppCompatTextView titleText;

    public CategoryViewHolder(View view) {
        super(view);
        // Each lookup is cast to the widget type the layout must declare for that id; a different
        // type throws ClassCastException as soon as the holder is built.
        this.image = (SimpleDraweeView) view.findViewById(R.id.categoryImage);
        this.titleText = (AppCompatTextView) view.findViewById(R.id.categoryTitle);
        this.container = (RelativeLayout) view.findViewById(R.id.container);
    }
}
