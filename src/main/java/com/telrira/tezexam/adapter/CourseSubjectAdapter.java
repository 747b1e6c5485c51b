/*
 * Shows the subjects of a course as rows with a thumbnail and a title. The owner fills
 * courseSubjectList. The constructor records the purchase flag and the category and subject
 * identifiers, and prepares a shared progress dialog. Each CourseSubjectViewHolder is built with
 * this adapter so it can read those values and the list.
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

import app.home.holder.CourseSubjectViewHolder;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.CourseSubjectModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.CustomProgressDialog;

import java.util.ArrayList;

public class CourseSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CourseSubjectModel> courseSubjectList=new ArrayList<>();
    public final Context context;

    /**
     * One dialog per adapter, created in the constructor and kept for anything that holds the
     * adapter.
     */
    public final ProgressDialog progressDialog;

    public final String isPaid;

    public final String categoryId;
    public final String categoryName;
    public final String subjectId;

    /**
     * id becomes categoryId, cName becomes categoryName and sId becomes subjectId; isPaid is kept
     * as given.
     */
    public CourseSubjectAdapter(Context context,String isPaid,String id,String cName,String sId) {
        this.context = context;
        this.progressDialog = CustomProgressDialog.getProgressDialog(context);
        this.isPaid=isPaid;

        this.categoryId=id;
        this.categoryName=cName;
        this.subjectId=sId;
    }

    @Override
    public int getItemCount() {
        return courseSubjectList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CourseSubjectViewHolder viewHolder = (CourseSubjectViewHolder) holder;
        final CourseSubjectModel info = courseSubjectList.get(position);

        // Thumbnail paths that start with "http" are used as-is. Others get Constant.BASE_URL in
        // front, so "s/math.png" loads BASE_URL + "s/math.png".
        if(info.getImage().startsWith("http"))
            viewHolder.thumbnail.setImageURI(info.getImage());
        else
            viewHolder.thumbnail.setImageURI(Constant.BASE_URL+info.getImage());
        viewHolder.titleText.setText(info.getTitle());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout=R.layout.course_subject_layout;
        View view = LayoutInflater.from(context).inflate(layout,parent,false);
        // The holder receives the adapter so it can reach the subject list and the stored category
        // and subject values.
        CourseSubjectViewHolder viewHolder = new CourseSubjectViewHolder(this, view);
        return viewHolder;
    }
}
