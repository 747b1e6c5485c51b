/*
 * A row holder for the course list. It keeps the course adapter, looks up the image and title
 * views, and sends taps on the whole row container to a shared ClickHandler.
 */
package app.home.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickHandler;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CourseListAdapter;
import com.telrira.tezexam.utils.WrapContentDraweeView;

public final class CourseListViewHolder extends RecyclerView.ViewHolder {
    public final CourseListAdapter adapter;

    public final WrapContentDraweeView image;

    public final AppCompatTextView title;

    public CourseListViewHolder(
            CourseListAdapter adapter,
            View view
    ) {
        super(view);

        this.adapter = adapter;

        // The container is not kept as a field, because it is only needed here to attach the click
        // listener below.
        LinearLayout container = view.findViewById(R.id.course_layout);
        image = view.findViewById(R.id.course_image);
        title = view.findViewById(R.id.course_title);

        container.setOnClickListener(new ClickHandler(this, 14));
    }
}
