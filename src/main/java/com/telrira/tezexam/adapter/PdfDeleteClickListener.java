/*
 * Removes a downloaded PDF by deleting its file from storage and dropping its row from the adapter
 * list. It then refreshes the whole list and reports the new count to the hosting activity.
 */
package com.telrira.tezexam.adapter;

import android.view.View;

import com.telrira.tezexam.activity.MyPdfActivity;
import com.telrira.tezexam.model.MyPdfModel;

public final class PdfDeleteClickListener implements View.OnClickListener {

    public final MyPdfAdapter adapter;
    public final MyPdfModel model;
    /**
     * This index is fixed at bind time and matches the row only until the list changes and is
     * rebound.
     */
    public final int position;

    public PdfDeleteClickListener(MyPdfAdapter adapter, MyPdfModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        model.getFile().delete();
        adapter.pdfList.remove(position);
        // A full refresh rebinds every row, so each listener gets its row's new index.
        adapter.notifyDataSetChanged();
        ((MyPdfActivity) adapter.context).setTotalDownload(adapter.pdfList.size());

    }

}
