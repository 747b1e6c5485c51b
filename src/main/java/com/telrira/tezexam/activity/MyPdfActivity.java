/*
 * Lists the PDF files already saved in one app download folder, chosen by the "type" extra, in a
 * vertical RecyclerView and shows how many there are. onCreate builds the folder path, wraps each
 * file in a MyPdfModel, passes the list and the same type to MyPdfAdapter, then writes the list
 * size through setTotalDownload. setTotalDownload can be called with any count to rewrite the
 * header.
 */
package com.telrira.tezexam.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.MyPdfAdapter;
import com.telrira.tezexam.model.MyPdfModel;

import java.io.File;
import java.util.ArrayList;

public class MyPdfActivity extends BaseScreenActivity {
    public MyPdfActivity activity;
    public AppCompatTextView totalDownloadView;
    public RecyclerView recyclerView;
    /**
     * Holds MyPdfModel entries, and this same list object is passed to MyPdfAdapter.
     */
    public ArrayList pdfFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pdf);

        setSupportActionBar(findViewById(R.id.toolBar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        totalDownloadView = findViewById(R.id.totalDownloadView);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        pdfFiles = new ArrayList();

        // Only the two known type values choose a folder: "course_pdf" maps to FileCp and
        // "free_pdf" to FileFp, both under the app's external Downloads directory.
        String pdfFilesPath = "";

        if (getIntent().getStringExtra("type").equals("course_pdf")) {
            pdfFilesPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/FileCp";
        } else if (getIntent().getStringExtra("type").equals("free_pdf")) {
            pdfFilesPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/FileFp";
        }

        // listFiles returns null when the path is not a readable directory, for example before
        // anything is downloaded. The null check then leaves the list empty and the count shows 0.
        File[] downloadFiles = new File(pdfFilesPath).listFiles();
        if (downloadFiles != null) {
            for (int i = 0; i < downloadFiles.length; i++) {
                // The file name is the entry's label, and the File itself is stored with it.
                pdfFiles.add(new MyPdfModel(downloadFiles[i].getName(), downloadFiles[i]));
            }
        }

        MyPdfAdapter adapter = new MyPdfAdapter(activity, pdfFiles, getIntent().getStringExtra("type"));
        recyclerView.setAdapter(adapter);

        setTotalDownload(pdfFiles.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTotalDownload(final int totalDownload) {
        // Adding "" turns the int into a String, so the CharSequence overload of setText is used.
        // An int passed on its own would be read as a string resource id.
        totalDownloadView.setText("" + totalDownload);
    }
}
