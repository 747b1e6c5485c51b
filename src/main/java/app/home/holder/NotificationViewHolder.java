/*
 * Holds the views of one notification row, looked up once when the holder is created so binding
 * can fill them without repeated searches, and routes taps on the row container to a ClickHandler
 * built from this holder and the value 20.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.NotificationAdapter;
import com.telrira.tezexam.utils.WrapContentDraweeView;

import app.listeners.ClickHandler;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    // fields below are final
    public final NotificationAdapter adapter;
    public final AppCompatTextView titleView;
    public final AppCompatTextView messageView;
    public final AppCompatTextView timeView;
    public final WrapContentDraweeView imageView;

    public NotificationViewHolder(final NotificationAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (AppCompatTextView) view.findViewById(R.id.title);
        this.messageView = (AppCompatTextView) view.findViewById(R.id.message);
        this.timeView = (AppCompatTextView) view.findViewById(R.id.timestamp);
        this.imageView = (WrapContentDraweeView) view.findViewById(R.id.notimg);
        ((RelativeLayout) view.findViewById(R.id.rel)).setOnClickListener(new ClickHandler(this, 20));
    }
}
