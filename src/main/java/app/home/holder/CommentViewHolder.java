/*
 * A row holder for a comment list. It finds the image, text and layout views once, when the row
 * view is created, so each rebind can reuse them without searching the view tree again.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView image;

    public final AppCompatTextView text;

    public final RelativeLayout layout;

    public CommentViewHolder(View view) {
        super(view);

        image = view.findViewById(R.id.image);
        text = view.findViewById(R.id.text);
        layout = view.findViewById(R.id.layout);
    }
}
