/*
 * Holds public references to one list row's title, subtitle, date and status text views and its
 * image view, for use by a RecyclerView adapter.
 */
package app.home.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ContentViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView title, subtitle, date,status;
    public SimpleDraweeView image;

    public ContentViewHolder(View itemView) {
        super(itemView);
    }
}
