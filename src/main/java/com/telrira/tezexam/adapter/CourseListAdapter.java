/*
 * Shows courses as rows with an image and a title, using a row layout the caller supplies. The
 * owner fills the public courseList; onCreateViewHolder inflates the layout into a
 * CourseListViewHolder that is given this adapter, and onBindViewHolder loads each course's image
 * and title.
 */
package com.telrira.tezexam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.CourseListViewHolder;

import com.telrira.tezexam.model.CourseListModel;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled by the owner; the adapter only reads it, by position.
     */
    public ArrayList<CourseListModel> courseList=new ArrayList<>();
    public final LayoutInflater inflater;
    public final Context context;
    public final int itemLayoutId;

    public CourseListAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CourseListViewHolder viewHolder = (CourseListViewHolder) holder;
        final CourseListModel info = courseList.get(position);

        // Absolute "http" URLs are loaded as given. Other paths get Constant.BASE_URL prefixed, so
        // "c/1.jpg" becomes BASE_URL + "c/1.jpg".
        if(info.getImage().startsWith("http"))
            viewHolder.image.setImageURI(info.getImage());
        else
            viewHolder.image.setImageURI(Constant.BASE_URL+info.getImage());
        viewHolder.title.setText(info.getTitle());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout=itemLayoutId;
        View view = inflater.inflate(layout,parent,false);
        // The holder is given the adapter so that it can reach courseList and context for the row
        // it holds.
        CourseListViewHolder viewHolder = new CourseListViewHolder(this, view);
        return viewHolder;
    }
}
