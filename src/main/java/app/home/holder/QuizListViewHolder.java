/*
 * Caches a quiz row's image, title, details, report and badge views, then wires three click
 * targets to QuizRowClickListener, each with its own action code. The listener reaches the quiz
 * list, context and user settings through the adapter stored here.
 */
package app.home.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.QuizListAdapter;

public final class QuizListViewHolder extends RecyclerView.ViewHolder {
    public final QuizListAdapter adapter;
    public final AppCompatImageView badge;
    public final AppCompatTextView detailsText;
    public final SimpleDraweeView image;
    public final AppCompatTextView reportText;
    public final AppCompatTextView titleText;

    public QuizListViewHolder(QuizListAdapter quizListAdapter, View view) {
        super(view);
        this.adapter = quizListAdapter;
        this.image = (SimpleDraweeView) view.findViewById(R.id.image);
        this.titleText = (AppCompatTextView) view.findViewById(R.id.title);
        this.detailsText = (AppCompatTextView) view.findViewById(R.id.details);
        this.reportText = (AppCompatTextView) view.findViewById(R.id.report);
        this.badge = (AppCompatImageView) view.findViewById(R.id.badge);
        ((RelativeLayout) view.findViewById(R.id.layout)).setOnClickListener(new QuizRowClickListener(this, 0));
        AppCompatTextView appCompatTextView = this.detailsText;
        int i = 1;
        appCompatTextView.setOnClickListener(new QuizRowClickListener(this, i));
        AppCompatTextView appCompatTextView2 = this.reportText;
        appCompatTextView2.setOnClickListener(new QuizRowClickListener(this, 2));
    }
}
