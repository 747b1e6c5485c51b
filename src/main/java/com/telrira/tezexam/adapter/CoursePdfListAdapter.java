/*
 * Lists course PDFs, each with a title, a download count and controls that depend on purchase
 * state. The owner fills pdfList. onCreateViewHolder inflates one layout and looks up all views,
 * including progress views, into a DownloadViewHolder. onBindViewHolder chooses between lock
 * overlay, download icon and completed label, then attaches fresh click listeners. The download
 * listener receives the holder, while the open action receives the model and position.
 */
package com.telrira.tezexam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.DownloadViewHolder;
import app.home.holder.PdfActionClickListener;
import app.home.holder.EbookDownloadClickListener;

import com.telrira.tezexam.R;
import com.telrira.tezexam.model.CoursePdfListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.SessionManager;

import java.util.ArrayList;

public class CoursePdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CoursePdfListModel> pdfList=new ArrayList<>();
    public final LayoutInflater inflater;
    public final Context context;

    /**
     * The literal text "null" means not purchased, so each PDF's own status decides access. Any
     * other value opens every PDF.
     */
    public final String isPaid;

    public CoursePdfListAdapter(Context context,String isPaid) {
        this.context = context;
        this.isPaid=isPaid;
        inflater = LayoutInflater.from(context);
        CustomProgressDialog.getProgressDialog(context);
        new SessionManager(context);
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;

        final CoursePdfListModel info = pdfList.get(position);
        viewHolder.titleView.setText(info.getTitle());
        // The download count is shown as the text the model holds, with no formatting.
        viewHolder.subtitleView.setText(info.getTotal_downloads());

        if(isPaid.equals("null")){
            // Status "0" marks a free PDF: the preview image is shown and the download state
            // decides the remaining control. Any other status shows only the lock overlay and
            // hides the image, the download icon and the completed label.
            if(info.getStatus().equals("0")){
                viewHolder.overlayIcon.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.VISIBLE);
                // isDownload "0" offers the download icon. Any other value shows the completed
                // label, so the two are never visible together.
                if(info.getIsDownload().equals("0")){
                    viewHolder.completedText.setVisibility(View.GONE);
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                    viewHolder.completedText.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.overlayIcon.setVisibility(View.VISIBLE);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.completedText.setVisibility(View.GONE);
            }
        }else {
            viewHolder.overlayIcon.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            if(info.getIsDownload().equals("0")){
                viewHolder.completedText.setVisibility(View.GONE);
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.completedText.setVisibility(View.VISIBLE);
            }
        }


        // Listeners are rebuilt on every bind so they capture this row's position, model and
        // holder. The holder lets the download action reach the row's views.
        View.OnClickListener ocl = new EbookDownloadClickListener(this,position,info,viewHolder);
        viewHolder.downloadIcon.setOnClickListener(ocl);

        ocl = new PdfActionClickListener(this,info,position);
        viewHolder.imageView.setOnClickListener(ocl);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout=R.layout.course_pdf_list_layout;
        View view = inflater.inflate(layout,parent,false);
        DownloadViewHolder viewHolder = new DownloadViewHolder(view);
        viewHolder.titleView = view.findViewById(R.id.pdf_title_text);
        viewHolder.subtitleView = view.findViewById(R.id.download_count_text);
        viewHolder.imageView = view.findViewById(R.id.image);
        viewHolder.overlayIcon=view.findViewById(R.id.sImage);
        viewHolder.downloadIcon=view.findViewById(R.id.download_btn);
        viewHolder.completedText = view.findViewById(R.id.completed_text);

        // The progress views are looked up here once so the download listener can show progress
        // without searching the view tree again.
        viewHolder.progressLayout = viewHolder.itemView.findViewById(R.id.layout_progress);
        viewHolder.progressBar = viewHolder.itemView.findViewById(R.id.progress_bar);
        viewHolder.progressText = viewHolder.itemView.findViewById(R.id.text_progress);
        return viewHolder;
    }

    /**
     * A distinct view type per position keeps each holder, and any download progress shown in it,
     * tied to one PDF.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
