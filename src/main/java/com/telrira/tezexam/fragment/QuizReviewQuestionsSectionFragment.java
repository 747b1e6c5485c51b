/*
 * Shows the review grid for one section of a sectioned quiz, five numbers per row, numbered so
 * they continue from earlier sections. previousCount and the section's question list come in
 * through the arguments Bundle and are read in onCreate. onCreateView passes them to the inner
 * adapter and sets its start_with to previousCount + 1. A tap on a number goes through
 * SectionReviewQuestionClickListener to QuizQuestionSectionActivity, which is asked for the
 * question at the tapped position, and this fragment is then removed. Close and submit go to their
 * own listener classes, which receive this fragment.
 */
package com.telrira.tezexam.fragment;

import app.home.callbacks.SectionReviewDismissClickListener;
import app.home.callbacks.SectionReviewSubmitClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.QuizQuestionModel;

import java.util.ArrayList;

public class QuizReviewQuestionsSectionFragment extends Fragment
{
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Number of questions in the sections before this one; it stays 0 without arguments, so
     * numbering then starts at 1.
     */
    public int previousCount = 0;
    public ArrayList<QuizQuestionModel> questionList;

    /**
     * Keeps the values in the arguments Bundle so they survive recreation; the list is stored as a
     * Serializable.
     */
    public static QuizReviewQuestionsSectionFragment newInstance(int previousCount, int questionCount, ArrayList<QuizQuestionModel> questionList) {
        QuizReviewQuestionsSectionFragment f = new QuizReviewQuestionsSectionFragment();

        Bundle args = new Bundle();
        args.putInt("previous_count", previousCount);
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
            previousCount = getArguments().getInt("previous_count");
            getArguments().getInt("question_count");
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
        View view =  inflater.inflate(R.layout.fragment_quiz_review_question_section, container, false);

        context = getContext();

        recyclerView = view.findViewById(R.id.all_question_recycler);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));

        QuizReviewQuestionsAdapter adapter = new QuizReviewQuestionsAdapter(getActivity());
        adapter.questionList = questionList;
        // Shifts only the shown numbers: with previousCount 20 the first cell reads 21 while its
        // adapter position is still 0.
        adapter.start_with = previousCount + 1;
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.close_button).setOnClickListener(new SectionReviewDismissClickListener(QuizReviewQuestionsSectionFragment.this));
        view.findViewById(R.id.submit_button).setOnClickListener(new SectionReviewSubmitClickListener(QuizReviewQuestionsSectionFragment.this));

        return view;
    }

    /**
     * Uses the same colouring rules as the unsectioned review grid, but the shown number is
     * position + start_with.
     */
    public class QuizReviewQuestionsAdapter extends RecyclerView.Adapter<SectionReviewViewHolder> {

        public final Context context;
        public final LayoutInflater inflater;
        public ArrayList<QuizQuestionModel> questionList = new ArrayList<>();
        /**
         * Offset added to each position for display; left at 0 the first cell would read 0, so the
         * fragment sets it before attaching the adapter.
         */
        public int start_with = 0;

        public QuizReviewQuestionsAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public void onBindViewHolder(SectionReviewViewHolder holder, int position) {
            QuizQuestionModel model = questionList.get(position);
            // For example, start_with 21 and position 4 shows 25.
            holder.numberText.setText(String.valueOf(position + start_with));
            // Marked questions always show the review icon; selectedId 0 gives the review drawable
            // with white text, and any other value gives the done drawable with black text.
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
                // Unmarked questions: -1 gets the not-visited drawable, 0 the review drawable, and
                // any other value the done drawable.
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

            // The listener reads the holder's adapter position on tap, which is the index within
            // this section's list, not the shown number.
            holder.numberText.setOnClickListener(new SectionReviewQuestionClickListener(QuizReviewQuestionsAdapter.this, holder));
        }

        @NonNull
        @Override
        public SectionReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_custom_numpad, parent, false);
            SectionReviewViewHolder viewHolder = new SectionReviewViewHolder(view);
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
