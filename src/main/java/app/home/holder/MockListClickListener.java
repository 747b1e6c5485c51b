/*
 * Handles taps on a mock test row, using the type given at construction to pick an action. Type 0
 * may open the subscription screen, and type 1 opens the quiz instructions with the test's
 * settings. Any other type asks the server for the stored quiz result through VolleyApi.
 */
package app.home.holder;

import android.content.Intent;
import android.view.View;

import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.model.MockListModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import app.handlers.MultiTypeHandler;
import app.listeners.ApiParams;

import java.util.HashMap;

public final class MockListClickListener implements View.OnClickListener {
    public final MockListViewHolder holder;
    public final int type;

    public MockListClickListener(MockListViewHolder mockListViewHolder, int type) {
        this.type = type;
        this.holder = mockListViewHolder;

    }

    @Override
    public void onClick(View v) {
        // 0: row tapped, 1: start the quiz, other: load the quiz result
        switch (type) {
            case 0:
                // The row is read at tap time through getAdapterPosition, so the model matches the
                // row's current place even after the list shifts.
                MockListModel mockListModel1 = holder.adapter.mockList.get(holder.getAdapterPosition());
                // All three conditions must hold: status "1", adapter flag "0", and resultFlag
                // equal to the literal text "null". Otherwise the tap does nothing.
                if (mockListModel1.getStatus().equals("1") && holder.adapter.flag.equals("0") && holder.adapter.resultFlag.equals("null")) {
                    Intent intent = new Intent(holder.adapter.context, SubscriptionDetailActivity.class);
                    holder.adapter.context.startActivity(intent);
                }
                break;
            case 1:
                MockListModel mockListModel = holder.adapter.mockList.get(holder.getAdapterPosition());
                Intent intent = new Intent(holder.adapter.context, QuizInstructionActivity.class);
                intent.putExtra("category_name", holder.adapter.categoryName);
                intent.putExtra("from", "list");
                intent.putExtra("type", "1");
                intent.putExtra("quiz_id", mockListModel.getId());
                intent.putExtra("quiz_name", mockListModel.getTitle());
                intent.putExtra("quiz_description", mockListModel.getDescription());
                intent.putExtra("quiz_time", mockListModel.getTime());
                intent.putExtra("negative_mark", mockListModel.getNegative_mark());
                intent.putExtra("positive_mark", mockListModel.getPositive_mark());
                intent.putExtra("exam_section", mockListModel.getExam_section());
                holder.adapter.context.startActivity(intent);
                break;
            default:
                MockListModel mockListModel2 = holder.adapter.mockList.get(holder.getAdapterPosition());
                // ApiParams builds the base request map from the adapter's progress dialog.
                // report_id is then taken from the model's is_result field.
                HashMap<String, String> transactionData = ApiParams.create(holder.adapter.progressDialog);

                transactionData.put("report_id", mockListModel2.getIs_result());
                // The handler is given code 4, the adapter, this row's model and false.
                // getResponse then sends the request to the GET_QUIZ_RESULT endpoint.
                MultiTypeHandler dataApi = new MultiTypeHandler(4, holder.adapter, mockListModel2, false);

                new VolleyApi(holder.adapter.context, Constant.GET_QUIZ_RESULT, transactionData, dataApi)
                        .getResponse();
                break;
        }
    }
}
