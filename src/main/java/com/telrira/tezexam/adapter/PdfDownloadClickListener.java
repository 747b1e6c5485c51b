/*
 * Starts a background download of a PDF into the app's external Downloads folder. The adapter's
 * extra value picks the subfolder.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.PdfDownloadTask;

import android.os.Environment;
import android.view.View;

import com.telrira.tezexam.model.MyPdfModel;

public final class PdfDownloadClickListener implements View.OnClickListener {

    public final MyPdfAdapter adapter;
    public final MyPdfModel model;

    public PdfDownloadClickListener(MyPdfAdapter adapter, MyPdfModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {

        // "course_pdf" goes under FileCp and "free_pdf" under FileFp, so for a model named
        // notes.pdf the path ends in /FileCp/notes.pdf. Any other extra value starts nothing.
        if (adapter.extra.equals("course_pdf")) {

            new PdfDownloadTask(adapter.context, adapter.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/FileCp/" + model.getName(), 1).execute();

        } else if (adapter.extra.equals("free_pdf")) {

            new PdfDownloadTask(adapter.context, adapter.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/FileFp/" + model.getName(), 1).execute();

        }

    }

}
