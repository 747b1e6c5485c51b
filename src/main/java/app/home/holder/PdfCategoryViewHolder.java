/*
 * Looks up the image, title and container views of one PDF category row once, when the holder is
 * created, so binding code can set them without repeated findViewById calls.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;

public class PdfCategoryViewHolder extends RecyclerView.ViewHolder {


    public AppCompatTextView title;
    public SimpleDraweeView image;
    public RelativeLayout container;

    public PdfCategoryViewHolder(View view) {
        super(view);

        image = view.findViewById(R.id.image);
        title = view.findViewById(R.id.title_text_view);
        container = view.findViewById(R.id.category_container);
    }
}
