/*
 * Binds mock tests into recycler rows that show the title, thumbnail, duration in minutes and
 * total marks. Each row shows either duration or date text, or a status icon in their place. The
 * choice depends on the test's status, the adapter's flag and resultFlag, and whether the test has
 * a result. Every row uses a single layout and reads from the public mockList.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.MockListViewHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.model.MockListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.DisplayMessage;

import java.util.ArrayList;

public class MockListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ProgressDialog progressDialog;
    public final DisplayMessage displayMessage;
    public final Database database;
    /**
     * Filled by the owner. Each entry's time must be a numeric string, because binding parses it.
     */
    public ArrayList<MockListModel> mockList = new ArrayList<>();
    public final String flag;
    public final String categoryName;
    public final String resultFlag;

    /**
     * categoryId is accepted but not stored.
     */
    public MockListAdapter(Context context, String flag, String categoryId, String categoryName, String resultFlag) {
        this.context = context;
        this.database = new Database(context);
        this.progressDialog = CustomProgressDialog.getProgressDialog(context);
        this.displayMessage = new DisplayMessage();
        this.flag = flag;
        this.categoryName = categoryName;
        this.resultFlag = resultFlag;
    }

    @Override
    public int getItemCount() {
        return mockList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int i) {
        MockListViewHolder holder = (MockListViewHolder) holder_;
        MockListModel model = mockList.get(i);
        holder.titleText.setText(model.getTitle());
        String catImage = model.getImage();
        if (catImage.startsWith("http")) {
            holder.thumbnail.setImageURI(catImage);
        } else {
            String url = Constant.BASE_URL + catImage;
            holder.thumbnail.setImageURI(url);
        }
        // The time is parsed and divided by 60 with integer division, so "1800" shows "Time: 30
        // Mins" and "90" shows 1. A non-numeric time throws NumberFormatException.
        String time = "Time: " + Integer.parseInt(model.getTime())/60 + " Mins";
        holder.priceText.setText(time);
        String totalMark = "Marks: " + model.getTotal_mark();
        holder.statusText.setText(totalMark);

        // The text layout applies if status is "0", flag is "1", or resultFlag is anything except
        // the string "null". Otherwise both texts hide and only statusIcon shows.
        if (model.getStatus().equals("0") || flag.equals("1") || !resultFlag.equals("null")) {
            holder.statusIcon.setVisibility(View.GONE);
            // When is_result is the literal "null", durationText shows; any other value swaps in
            // dateText. Both views are set each time, so a recycled row does not keep old
            // visibility.
            if (model.getIs_result().equals("null")) {
                holder.durationText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.GONE);
            } else {
                holder.durationText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.durationText.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout, and the holder receives this adapter.
        View itemView = LayoutInflater.from(context).inflate(2131558526, parent, false);
        return new MockListViewHolder(this, itemView);
    }


}
