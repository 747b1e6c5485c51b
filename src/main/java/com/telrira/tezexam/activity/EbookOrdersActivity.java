/*
 * Shows e-books in a two-column grid and downloads one through DownloadManager. onCreate creates
 * the adapter at once and requests GET_EBOOK_ORDERS, with the reply going to ActivityCallback with
 * code 14, while pull-to-refresh goes to EbookOrdersRefreshListener. checkPermissions stores the
 * position and either starts the download or asks for storage access. onRequestPermissionsResult
 * resumes startDownload with the stored position. Back returns to HomeActivity when the screen was
 * opened with "from" set to "orders".
 */
package com.telrira.tezexam.activity;

import app.callbacks.ActivityCallback;
import app.listeners.ApiParams;
import app.listeners.DownloadPoller;
import app.listeners.EbookOrdersRefreshListener;
import app.listeners.EbookOrdersSettingsListener;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.EbookListAdapter;
import com.telrira.tezexam.model.EbookListModel;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class EbookOrdersActivity extends BaseActivity {

    /**
     * From API 33 on, READ_EXTERNAL_STORAGE is no longer granted, so READ_MEDIA_IMAGES is asked
     * for there, this one from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29, where the download
     * into public Downloads needs write access.
     */
    public static final String[] LEGACY_STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] WRITE_STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] MEDIA_IMAGES_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * Index into ebooks of the book to download, with -1 for none. It has to survive the
     * permission dialog, because the result callback carries no position.
     */
    public int selectedPosition = -1;

    public EbookOrdersActivity activity;
    public RelativeLayout rootLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public EbookListAdapter ebookAdapter;
    /**
     * Raw list whose items startDownload casts to EbookListModel, so any other element type fails
     * there.
     */
    public ArrayList ebooks;
    public AppCompatTextView emptyTextView;
    public ProgressDialog progressDialog;
    public Database database;
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ebooks);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My E-book");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        database = new Database(activity);
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        session = new SessionManager(activity);
        rootLayout = findViewById(R.id.rootLayout);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        emptyTextView = findViewById(R.id.emptyTextView);
        ebooks = new ArrayList();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The adapter is set before any reply arrives, so it is never null on this screen. Its
        // string arguments are passed through as given.
        ebookAdapter = new EbookListAdapter(activity, "1", "0", "Ebook Orders");
        recyclerView.setAdapter(ebookAdapter);

        // No keys are added beyond what ApiParams.createParams returns, so the orders request
        // carries only those.
        HashMap<String, String> params = ApiParams.createParams(progressDialog);

        VolleyApi apiCall = new VolleyApi(activity, Constant.GET_EBOOK_ORDERS, params, new ActivityCallback(this, 14));
        apiCall.getResponse();

        swipeRefreshLayout.setOnRefreshListener(new EbookOrdersRefreshListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        // A missing "from" extra takes the normal back path. With "orders", this screen finishes
        // and HomeActivity opens in its place; any other value returns to the screen below.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("orders")) {
            Intent intent = new Intent(activity, HomeActivity.class);
            finish();
            startActivity(intent);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The position is stored before any permission request, since a granted request resumes in
     * onRequestPermissionsResult, which reads selectedPosition. Code 200 ties the request to that
     * callback, and a permission already held starts the download at once.
     */
    public void checkPermissions(int position) {
        selectedPosition = position;
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, MEDIA_IMAGES_PERMISSIONS, 200);
            } else {
                startDownload();
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Build.VERSION.SDK_INT < 29 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT < 29 ? WRITE_STORAGE_PERMISSIONS : LEGACY_STORAGE_PERMISSIONS, 200);
            } else {
                startDownload();
            }
        }
    }

    public final void startDownload() {

        int position = selectedPosition;

        // -1 means nothing was chosen and nothing is queued. Any other value must index ebooks.
        if (position != -1) {

            EbookListModel ebook = ((EbookListModel) ebooks.get(position));

            // The spinner cannot be cancelled by the user and is handed to DownloadPoller; this
            // method never dismisses it.
            ProgressDialog downloadDialog = new ProgressDialog(activity);
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            downloadDialog.setMessage("Downloading Ebook...0%");
            downloadDialog.setCancelable(false);
            downloadDialog.show();

            // Google Drive share links are turned into direct download links
            String url;
            if (ebook.getLink().contains("https://drive.google.com")) {
                String[] parts = ebook.getLink().split("/d/");
                if (parts[1].contains("/view")) {
                    String[] parts2 = parts[1].split("/view");
                    url = "https://drive.google.com/uc?id=" + parts2[0] + "&export=download";
                } else {
                    url = "https://drive.google.com/uc?id=" + parts[1] + "&export=download";
                }
            } else {
                // Other links are paths appended to Constant.BASE_URL.
                url = Constant.BASE_URL + ebook.getLink();
            }

            Uri uri = Uri.parse(url);

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDescription(getResources().getString(R.string.ebook));
            request.setTitle(ebook.getTitle());
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The millisecond prefix separates repeated downloads of one title, e.g. "Algebra"
            // becomes "<millis>-Algebra.pdf" under public Downloads.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + "-" + ebook.getTitle() + ".pdf");

            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE);
            long downloadId = downloadManager.enqueue(request);

            // The poller gets the id returned by enqueue and 1 as its last argument, where the
            // list screen passes 0. It runs on a new thread, not the main one.
            new Thread(new DownloadPoller(this, downloadId, downloadManager, downloadDialog, 1)).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode != 200) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // A cancelled request delivers an empty grantResults and is treated like a denial. Any one
        // denied entry in the loop also skips the download.
        if (grantResults.length >= 1) {
            boolean isGiven = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGiven = false;
                    break;
                }
            }
            if (isGiven) {
                startDownload();
                return;
            }
        }

        // Ask again while a rationale may be shown, otherwise point the user to the settings
        if (Build.VERSION.SDK_INT >= 33) {
            // After a plain denial a rationale may be shown, so the request is repeated. Once the
            // user refused further prompts, a Snackbar that stays until dismissed offers Settings,
            // passing 0 here and 1 on the older branch.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                ActivityCompat.requestPermissions(this, MEDIA_IMAGES_PERMISSIONS, 200);
            } else {
                Snackbar.make(rootLayout, "Permission is required.", Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.colorAccent)).setAction("Settings", new EbookOrdersSettingsListener(this, 0)).show();
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Build.VERSION.SDK_INT < 29 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT < 29 ? WRITE_STORAGE_PERMISSIONS : LEGACY_STORAGE_PERMISSIONS, 200);
            } else {
                Snackbar.make(rootLayout, "Permission is required.", Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.colorAccent)).setAction("Settings", new EbookOrdersSettingsListener(this, 1)).show();
            }
        }
    }
}
