/*
 * Lists mock tests for a course, each with an image, its duration in minutes and total marks, plus
 * a quiz button, a result button or a lock icon. The owner fills mockList. The constructor
 * prepares a progress dialog, a message helper and a Database instance, and keeps them in public
 * fields alongside isPaid and categoryId. Each CourseMockViewHolder is built with this adapter and
 * so can reach them. onBindViewHolder decides which control a row shows from isPaid and the
 * entry's status and is_result values.
 */
package com.telrira.tezexam.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.CourseMockViewHolder;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.CourseMockListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.DisplayMessage;

import java.util.ArrayList;

public class CourseMockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CourseMockListModel> mockList=new ArrayList<>();
    public final LayoutInflater inflater;
    public final Context context;

    /**
     * Created once per adapter and shared by all rows, rather than created for each click.
     */
    public final ProgressDialog progressDialog;

    public final DisplayMessage displayMessage;
    public final Database database;

    /**
     * Compared against the literal text "null". That value means no purchase, so per-item status
     * decides locking; any other value unlocks every row.
     */
    public final String isPaid;

    public final String categoryId;

    public CourseMockListAdapter(Context context,String isPaid,String id,String cId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.progressDialog = CustomProgressDialog.getProgressDialog(context);
        this.displayMessage=new DisplayMessage();
        this.database=new Database(context);

        this.isPaid=isPaid;
        this.categoryId=cId;
    }

    @Override
    public int getItemCount() {
        return mockList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CourseMockViewHolder viewHolder = (CourseMockViewHolder) holder;
        final CourseMockListModel info = mockList.get(position);

        viewHolder.title.setText(info.getTitle());

        if(info.getImage().startsWith("http"))
            viewHolder.image.setImageURI(info.getImage());
        else
            viewHolder.image.setImageURI(Constant.BASE_URL+info.getImage());

        // The stored time is treated as seconds and cut to whole minutes by integer division: "90"
        // shows 1 minute and "59" shows 0. A value that is not a whole number makes parseInt throw
        // a NumberFormatException.
        int time=Integer.parseInt(info.getTime());
        time=(time/60);
        viewHolder.subtitle.setText("Time: "+time+" Mins");

        viewHolder.duration.setText("Marks: "+info.getTotal_mark());

        // Without a purchase, only rows with status "0" are open. Every other status hides both
        // buttons and shows the lock icon.
        if(isPaid.equals("null")) {
            if(info.getStatus().equals("0")){
                viewHolder.icon.setVisibility(View.GONE);
                // An is_result of the text "null" means no result exists yet, so the quiz button
                // is offered. Any other value offers the result button instead.
                if(info.getIs_result().equals("null")){
                    viewHolder.quizButton.setVisibility(View.VISIBLE);
                    viewHolder.resultButton.setVisibility(View.GONE);
                }else{
                    viewHolder.quizButton.setVisibility(View.GONE);
                    viewHolder.resultButton.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.quizButton.setVisibility(View.GONE);
                viewHolder.resultButton.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);
            }
        }else {
            viewHolder.icon.setVisibility(View.GONE);
            if(info.getIs_result().equals("null")){
                viewHolder.quizButton.setVisibility(View.VISIBLE);
                viewHolder.resultButton.setVisibility(View.GONE);
            }else{
                viewHolder.quizButton.setVisibility(View.GONE);
                viewHolder.resultButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout=R.layout.course_mock_layout;

        View view = inflater.inflate(layout,parent,false);
        CourseMockViewHolder viewHolder = new CourseMockViewHolder(this, view);
        return viewHolder;
    }
}
