/*
 * Binds PDF entries into recycler rows with a title, a download count, a bookmark icon, and either
 * download and view controls or a thumbnail. A full bind sets everything and attaches download and
 * view listeners. The payload overload only refreshes the progress bar and percent text from the
 * model, so notifying a position with any payload updates just those views. recordDownload is a
 * static helper that sends the type and the row's id to the save-download endpoint through
 * VolleyApi.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.PdfDownloadClickListener;
import app.home.holder.PdfListViewHolder;
import app.home.holder.PdfViewClickListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.B_2;
import com.telrira.tezexam.model.PdfListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ProgressDialog progressDialog;
    public final Database database;
    /**
     * Filled by the owner. recordDownload and the payload bind also read it by position, so
     * positions must match what is on screen.
     */
    public ArrayList<PdfListModel> pdfList = new ArrayList<>();
    /**
     * When this is "1", every row shows its controls, whatever the row's status.
     */
    public final String flag;

    public PdfListAdapter(Context context, String flag) {
        this.context = context;
        this.database = new Database(context);
        this.progressDialog = CustomProgressDialog.getProgressDialog(context);
        new SessionManager(context);
        this.flag = flag;
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int i) {
        PdfListViewHolder holder = (PdfListViewHolder) holder_;
        PdfListModel model = pdfList.get(i);
        holder.title.setText(model.getTitle());
        String download = model.getTotal_downloads();
        holder.subtitle.setText(download);

        // An isBookmark of 0 picks one drawable, and any other value picks the other.
        if (model.getIsBookmark() == 0)
            holder.bookmarkButton.setImageDrawable(context.getResources().getDrawable(2131231106));
        else
            holder.bookmarkButton.setImageDrawable(context.getResources().getDrawable(2131231011));

        // The thumbnail-only layout applies when status is not "0" and flag is not "1". For
        // example, status "1" with flag "0" hides the controls, while status "1" with flag "1"
        // shows them.
        if (!model.getStatus().equals("0") && !flag.equals("1")) {
            holder.bookmarkButton.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.viewText.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.bookmarkButton.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            // An isDownload of "0" shows the download button; any other value shows viewText
            // instead.
            if (model.getIsDownload().equals("0")) {
                holder.viewText.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.VISIBLE);
            } else {
                holder.downloadButton.setVisibility(View.GONE);
                holder.viewText.setVisibility(View.VISIBLE);
            }
            holder.thumbnail.setVisibility(View.GONE);
        }

        // Listeners get the bind-time position, the holder, this adapter and the model, and are
        // replaced on each full bind.
        holder.downloadButton.setOnClickListener(new PdfDownloadClickListener(i, holder, this, model));
        holder.icon.setOnClickListener(new PdfViewClickListener(i, holder, this, model));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(2131558530, parent, false);
        return new PdfListViewHolder(this, itemView);
    }

    // Reports the download of the pdf at the given position to the server
    public static void recordDownload(PdfListAdapter pdfListAdapter, int position) {
        // The params are type "pdf" and the id of the entry at position. The position must still
        // be valid in pdfList, or get throws IndexOutOfBoundsException.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "pdf");
        params.put("id", pdfListAdapter.pdfList.get(position).getId());

        B_2 response = new B_2(10);

        // The request goes to Constant.SAVE_DOWNLOAD_DATA with the params map and the response
        // object built above.
        VolleyApi volleyApi = new VolleyApi(pdfListAdapter.context, Constant.SAVE_DOWNLOAD_DATA, params, response);
        volleyApi.getResponse();
    }

    /**
     * RecyclerView calls this overload. An empty payload list means a full bind, while any
     * payload, whatever it contains, triggers only the progress refresh.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int i, @NonNull List<Object> payloads) {
        PdfListViewHolder holder = (PdfListViewHolder) holder_;
        if (payloads.isEmpty()) {
            // Full bind if no payload
            onBindViewHolder(holder, i);
        } else {
            // Partial update for progress
            PdfListModel model = pdfList.get(i);
            // Progress is read from the model, so the caller must update it before notifying. For
            // example, a progress of 45 sets the bar to 45 and shows "45 %".
            holder.progressBar.setProgress(model.getProgress());
            holder.sizeText.setText(model.getProgress() + " %");
        }
    }
}
