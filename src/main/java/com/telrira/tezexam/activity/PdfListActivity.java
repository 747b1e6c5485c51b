/*
 * Shows a list of PDFs in one of three modes chosen by intent extras. A "category" extra fetches a
 * list from the server. A "pdf_id" extra builds a single entry from the extras plus any matching
 * downloaded file. With neither, it shows the PDFs stored under bookmark key "5". fetchPdfList
 * sends the request to Constant.GET_PDF_LIST, and a PdfListResponseListener holding this activity
 * receives the result. downloadReceiver listens for "DOWNLOAD_PROGRESS" broadcasts; it is
 * registered in onStart and unregistered in onStop, so the two calls stay paired.
 */
package com.telrira.tezexam.activity;

import app.listeners.PdfListResponseListener;
import app.listeners.ApiParams;
import app.notification.DispatchReceiver;
import app.notification.NotificationHelper;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.PdfListAdapter;
import com.telrira.tezexam.model.PdfListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PdfListActivity extends BaseActivity {

    public PdfListActivity activity;
    public ProgressDialog progressDialog;
    public Database database;
    /**
     * Passed as the last PdfListModel argument when the single-entry mode builds its model.
     */
    public static final int DEFAULT_VALUE = 0;
    public AppCompatTextView emptyText;
    public RecyclerView recyclerView;
    public ArrayList pdfModels;
    public PdfListAdapter adapter;
    /**
     * Created once with the instance, so onStart registers and onStop unregisters the same object;
     * unregisterReceiver needs the exact instance that was registered.
     */
    public final DispatchReceiver downloadReceiver = new DispatchReceiver(this, 1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_list);

        setSupportActionBar(findViewById(R.id.toolBar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        AdView adView = findViewById(R.id.bannerAdView).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        database = new Database(activity);

        RelativeLayout containerLayout = findViewById(R.id.containerLayout);
        emptyText = findViewById(R.id.emptyText);
        pdfModels = new ArrayList();

        recyclerView = findViewById(R.id.pdfRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        if (getIntent().hasExtra("category")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("category"));

            fetchPdfList();
        } else {
            if (getIntent().hasExtra("pdf_id")) {
                getSupportActionBar().setTitle("PDF");

                // "0" is the file name kept when no downloaded file matches pdf_id.
                String fileName = "0";

                File pdfPathDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/FileFp");
                File[] downloadFiles = pdfPathDir.listFiles();

                if (downloadFiles != null) {
                    for (int i = 0; i < downloadFiles.length; i++) {
                        if (downloadFiles[i].getName().contains("@")) {
                            if (downloadFiles[i].getName().split("@")[0].equals(getIntent().getStringExtra("pdf_id"))) {
                                fileName = downloadFiles[i].getName();
                                break;
                            }
                        }
                    }
                }

                // The bookmark flag checks pdf_id against key "5", the same key that saved-list
                // mode reads.
                PdfListModel pdfListModel = new PdfListModel(
                        getIntent().getStringExtra("pdf_id"),
                        getIntent().getStringExtra("pdf_title"),
                        getIntent().getStringExtra("pdf_link"),
                        getIntent().getStringExtra("status"),
                        getIntent().getStringExtra("total_download"),
                        database.existsItemBookmark(getIntent().getStringExtra("pdf_id"), "5"),
                        fileName, DEFAULT_VALUE
                );

                pdfModels.add(pdfListModel);

                // The adapter receives the isSubscribe extra in its constructor, and its list is
                // set by assigning the pdfList field before the adapter is attached.
                adapter = new PdfListAdapter(activity, getIntent().getStringExtra("isSubscribe"));
                adapter.pdfList = pdfModels;

                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);

            } else {
                getSupportActionBar().setTitle("Saved PDF");

                // An empty bookmark string under "5" means nothing is saved. The empty text is
                // shown, the list is hidden and no request is sent.
                if (database.getItemBookmark("5").equals("")) {
                    emptyText.setText("No Saved PDF Found");
                    emptyText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    fetchPdfList();
                }
            }
        }
    }

    /**
     * Used by both category mode and saved mode. The parameters start from ApiParams.createParams,
     * then get either the category id or the saved ids before the request is started.
     */
    public final void fetchPdfList() {
        HashMap params = ApiParams.createParams(progressDialog);

        // The c_id extra decides the branch, not "category". A category launch without c_id would
        // send the bookmark ids instead.
        if (getIntent().hasExtra("c_id")) {
            params.put("c_id", getIntent().getStringExtra("c_id"));
            params.put("isCourse", "0");
        } else {
            // The whole stored bookmark string for key "5" is sent as a single pdf_id value.
            params.put("pdf_id", database.getItemBookmark("5"));
        }

        new VolleyApi(activity, Constant.GET_PDF_LIST, params, new PdfListResponseListener(activity)).getResponse();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 26 (O) the receiver is registered through
        // NotificationHelper.registerPdfReceiver; older versions call registerReceiver directly
        // with the same filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.registerPdfReceiver(this, downloadReceiver, new IntentFilter("DOWNLOAD_PROGRESS"));
        } else {
            registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_PROGRESS"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(downloadReceiver);
    }
}
