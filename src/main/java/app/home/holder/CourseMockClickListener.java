/*
 * Click listener for the two buttons of a mock-test row. It reads the holder's adapter position at
 * click time, so it acts on the item the row shows now rather than the item it showed when bound.
 * Mode 0 opens the quiz instruction screen, passing the test's details as extras. Any other mode
 * asks the server for the stored result through VolleyApi and hands the response to a
 * MultiTypeHandler, which is built with the adapter and the row's model.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import app.handlers.MultiTypeHandler;
import app.listeners.ApiParams;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.adapter.CourseMockListAdapter;
import com.telrira.tezexam.model.CourseMockListModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class CourseMockClickListener implements View.OnClickListener {
    public final int mode;

    public final CourseMockViewHolder holder;

    public CourseMockClickListener(CourseMockViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A negative position means the holder is no longer bound to an adapter item, for example
        // while its removal animates. The click is ignored here, so the list is never indexed with
        // -1.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        // mode 0 starts the quiz, any other mode loads its result
        switch (mode) {
            case 0:
                CourseMockListModel model = holder.adapter.mockList.get(holder.getAdapterPosition());
                Intent intent = new Intent(holder.adapter.context, QuizInstructionActivity.class);
                intent.putExtra("category_name", holder.adapter.categoryId);
                intent.putExtra("from", "list");
                intent.putExtra("type", "1");
                intent.putExtra("quiz_id", model.getId());
                intent.putExtra("quiz_name", model.getTitle());
                intent.putExtra("quiz_description", model.getDescription());
                intent.putExtra("quiz_time", model.getTime());
                intent.putExtra("negative_mark", model.getNegative_mark());
                intent.putExtra("positive_mark", model.getPositive_mark());
                intent.putExtra("exam_section", model.getExam_section());
                holder.adapter.context.startActivity(intent);
                break;
            default:
                CourseMockListModel model1 = holder.adapter.mockList.get(holder.getAdapterPosition());
                CourseMockListAdapter context = holder.adapter;
                HashMap<String, String> parameters = ApiParams.createParams(context.progressDialog);
                // The model's result field is sent as the report id that the server uses to find
                // the result.
                parameters.put("report_id", model1.getIs_result());
                MultiTypeHandler call =
                        new MultiTypeHandler(2, context, model1, false);
                new VolleyApi(context.context,
                        Constant.GET_QUIZ_RESULT,
                        parameters, call).getResponse();
                break;
        }
    }
}
