/*
 * Shows a grid of question numbers, five per row, for reviewing a quiz before it is submitted. The
 * question list travels through the arguments Bundle as a Serializable, is read in onCreate and
 * handed to the inner adapter in onCreateView. Each cell's look comes from that question's review
 * mark and selected answer id. A tap on a number goes through ReviewQuestionClickListener, which
 * asks QuizQuestionNewActivity to show that question and removes this fragment. The close and
 * submit buttons go to separate listener classes that receive this fragment.
 */
package com.telrira.tezexam.fragment;

import app.home.callbacks.FragmentDismissClickListener;
import app.home.callbacks.QuizReviewSubmitClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.QuizQuestionModel;

import java.util.ArrayList;

public class QuizReviewQuestionsFragment extends Fragment
{
    public Context context;
    public RecyclerView recyclerView;
    public ArrayList<QuizQuestionModel> questionList;

    /**
     * Both values go into the arguments Bundle so they survive recreation; the list is stored as a
     * Serializable, so its elements must be serializable too.
     */
    public static QuizReviewQuestionsFragment newInstance(int questionCount, ArrayList<QuizQuestionModel> questionList) {
        QuizReviewQuestionsFragment f = new QuizReviewQuestionsFragment();

        Bundle args = new Bundle();
        args.putInt("question_count", questionCount);
        args.putSerializable("questionList", questionList);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("question_count");
            // Unchecked cast of the list that newInstance wrote under the same key.
            questionList = (ArrayList<QuizQuestionModel>) getArguments().getSerializable("questionList");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_quiz_review_question, container, false);

        context = getContext();

        recyclerView = view.findViewById(R.id.all_question_recycler);
        recyclerView.setNestedScrollingEnabled(false);
        // Five columns, so question 6 starts the second row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        QuizReviewQuestionsAdapter adapter = new QuizReviewQuestionsAdapter(getActivity());
        // Replaces the adapter's own empty list, so the adapter and the fragment hold the same
        // list reference.
        adapter.questionList = questionList;
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.close_button).setOnClickListener(new FragmentDismissClickListener(QuizReviewQuestionsFragment.this));
        view.findViewById(R.id.submit_button).setOnClickListener(new QuizReviewSubmitClickListener(QuizReviewQuestionsFragment.this));

        return view;
    }

    /**
     * Draws one numbered cell per question; the label is position + 1, so position 0 shows 1.
     */
    public class QuizReviewQuestionsAdapter extends RecyclerView.Adapter<ReviewViewHolder> {

        public final Context context;
        public final LayoutInflater inflater;
        public ArrayList<QuizQuestionModel> questionList = new ArrayList<>();

        public QuizReviewQuestionsAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public void onBindViewHolder(ReviewViewHolder holder, int position) {
            QuizQuestionModel model = questionList.get(position);
            holder.numberText.setText(String.valueOf(position + 1));
            // Marked questions always show the review icon. The background then depends only on
            // whether selectedId is 0 (review drawable, white text) or anything else (done
            // drawable, black text); -1 takes the second path here.
            if (model.getIsReviewmark() == 1) {
                if (model.getSelectedId() == 0) {
                    holder.numberText.setBackgroundResource(R.drawable.ic_review);
                    holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.numberText.setBackgroundResource(R.drawable.ic_review_done);
                    holder.numberText.setTextColor(context.getResources().getColor(R.color.black));
                }
                holder.reviewIcon.setVisibility(View.VISIBLE);
            } else {
                holder.reviewIcon.setVisibility(View.GONE);
                // Unmarked questions: selectedId -1 gets the not-visited drawable, 0 the review
                // drawable and any other value the done drawable; for example selectedId 3 gives
                // ic_review_done with black text.
                if (model.getSelectedId() == -1) {
                    holder.numberText.setBackgroundResource(R.drawable.ic_not_visited);
                    holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                } else if (model.getSelectedId() == 0) {
                    holder.numberText.setBackgroundResource(R.drawable.ic_review);
                    holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.numberText.setBackgroundResource(R.drawable.ic_review_done);
                    holder.numberText.setTextColor(context.getResources().getColor(R.color.black));
                }
            }

            // A new listener is made on each bind and keeps the holder, so the position is read
            // through getAdapterPosition when the cell is tapped, not fixed when it is bound.
            holder.numberText.setOnClickListener(new ReviewQuestionClickListener(QuizReviewQuestionsAdapter.this, holder));
        }

        @NonNull
        @Override
        public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_custom_numpad, parent, false);
            ReviewViewHolder viewHolder = new ReviewViewHolder(view);
            // The views are looked up once here and kept in the holder's public fields, so
            // onBindViewHolder does not search for them again.
            viewHolder.numberText = view.findViewById(R.id.number_text);
            viewHolder.reviewIcon = view.findViewById(R.id.review_icon);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return questionList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
