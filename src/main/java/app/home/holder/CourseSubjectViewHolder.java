/*
 * Holds the thumbnail and title views of one course-subject row for CourseSubjectAdapter, and
 * routes taps on the row's card to a ClickHandler built with this holder and action code 16.
 */
package app.home.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CourseSubjectAdapter;
import com.telrira.tezexam.utils.WrapContentDraweeView;

import app.listeners.ClickHandler;

public final class CourseSubjectViewHolder extends RecyclerView.ViewHolder {
    public final WrapContentDraweeView thumbnail;
    public final AppCompatTextView titleText;
    public final CourseSubjectAdapter adapter;

    public CourseSubjectViewHolder(final CourseSubjectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The card is only needed to attach the listener, so it is not kept as a field.
        LinearLayout cardView = view.findViewById(R.id.relativecoursesubjectcard);
        this.thumbnail = view.findViewById(R.id.courseSubject_thumbnail);
        this.titleText = view.findViewById(R.id.courseSubject_title);
        // The listener is attached once per holder, so it stays in place when RecyclerView
        // recycles this holder for another row.
        cardView.setOnClickListener(new ClickHandler(this, 16));
    }
}
