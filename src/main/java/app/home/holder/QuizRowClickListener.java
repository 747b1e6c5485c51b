/*
 * Handles the three click targets of a quiz row, chosen by the action code fixed at construction.
 * Each branch finds the quiz at the holder's current adapter position in the adapter's quizList.
 * It then either sends a locked quiz to the subscription screen, opens the instruction screen with
 * the quiz's details, or requests the stored result from the server and passes the reply to a
 * MultiTypeHandler.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.adapter.QuizListAdapter;
import com.telrira.tezexam.model.QuizListModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

import app.handlers.MultiTypeHandler;
import app.listeners.ApiParams;

public final class QuizRowClickListener implements View.OnClickListener {
    // 0: row click, 1: open quiz instructions, other: load quiz result
    public final int action;
    /**
     * Gives access to the adapter's list, context and settings, and to the row's position at the
     * moment of the click.
     */
    public final QuizListViewHolder holder;

    public QuizRowClickListener(QuizListViewHolder quizListViewHolder, int i) {
        this.action = i;
        this.holder = quizListViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read on each click rather than stored, so a row reused for another quiz
        // acts on the quiz bound to it now.
        switch (this.action) {
            case 0:
                QuizListViewHolder quizListViewHolder = this.holder;
                // The subscription screen opens only when the quiz status is "1" and the user type
                // is "0"; for any other pair of values the row click does nothing.
                if (quizListViewHolder.adapter.quizList.get(quizListViewHolder.getAdapterPosition()).getStatus().equals("1") && quizListViewHolder.adapter.userType.equals("0")) {
                    quizListViewHolder.adapter.context.startActivity(new Intent(quizListViewHolder.adapter.context, SubscriptionDetailActivity.class));
                    return;
                }
                return;
            case 1:
                QuizListViewHolder quizListViewHolder2 = this.holder;
                QuizListModel quizListModel = quizListViewHolder2.adapter.quizList.get(quizListViewHolder2.getAdapterPosition());
                Intent intent = new Intent(quizListViewHolder2.adapter.context, QuizInstructionActivity.class);
                intent.putExtra("category_name", quizListViewHolder2.adapter.listType);
                // These extras, from "list", type "0" and an empty section, are the same ones
                // SliderDetailListener sends when it opens a quiz from a slider.
                intent.putExtra("from", "list");
                intent.putExtra("type", "0");
                intent.putExtra("quiz_id", quizListModel.getId());
                intent.putExtra("quiz_name", quizListModel.getTitle());
                intent.putExtra("quiz_description", quizListModel.getDescription());
                intent.putExtra("quiz_time", quizListModel.getTime());
                intent.putExtra("negative_mark", quizListModel.getNegative_mark());
                intent.putExtra("positive_mark", quizListModel.getPositive_mark());
                intent.putExtra("exam_section", "");
                quizListViewHolder2.adapter.context.startActivity(intent);
                return;
            default:
                QuizListViewHolder quizListViewHolder3 = this.holder;
                QuizListModel quizListModel2 = quizListViewHolder3.adapter.quizList.get(quizListViewHolder3.getAdapterPosition());
                QuizListAdapter quizListAdapter = quizListViewHolder3.adapter;
                // Builds the request parameters from the adapter's progress dialog and adds the
                // quiz's is_result value as report_id. The request goes to
                // Constant.GET_QUIZ_RESULT, and the reply is handled by a MultiTypeHandler built
                // with code 5, the adapter, this quiz and false.
                HashMap params = ApiParams.buildParams(quizListAdapter.progressDialog);
                params.put("report_id", quizListModel2.getIs_result());
                new VolleyApi(quizListAdapter.context, Constant.GET_QUIZ_RESULT, params, new MultiTypeHandler(5, quizListAdapter, quizListModel2, false)).getResponse();
                return;
        }
    }
}
