/*
 * A row holder for a mock-test list. It looks up the image, text, button and lock icon views once,
 * and wires the quiz and result buttons to CourseMockClickListener.
 */
package app.home.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CourseMockListAdapter;

public final class CourseMockViewHolder extends RecyclerView.ViewHolder {
    public final CourseMockListAdapter adapter;

    public final SimpleDraweeView image;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView duration;

    public final AppCompatTextView quizButton;

    public final AppCompatTextView resultButton;

    public final AppCompatImageView icon;

    public CourseMockViewHolder(
            CourseMockListAdapter adapter,
            View view
    ) {
        super(view);

        this.adapter = adapter;

        image = view.findViewById(R.id.mock_image);
        title = view.findViewById(R.id.mock_title);
        subtitle = view.findViewById(R.id.mock_subtitle);
        duration = view.findViewById(R.id.duration);
        quizButton = view.findViewById(R.id.quiz_button);
        resultButton = view.findViewById(R.id.result_button);
        icon = view.findViewById(R.id.lock_icon);

        // Both buttons use one listener class: mode 0 launches the quiz and mode 1 fetches the
        // result. Each listener reads the row position only when it is clicked, so these listeners
        // stay valid after the holder is rebound to another item.
        quizButton.setOnClickListener(new CourseMockClickListener(this, 0));
        resultButton.setOnClickListener(new CourseMockClickListener(this, 1));
    }
}
