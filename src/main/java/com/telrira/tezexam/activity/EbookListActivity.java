/*
 * Lists e-books in a two-column grid and downloads a chosen one through the system
 * DownloadManager. onCreate picks a mode from the intent: with a "category" extra the list is
 * requested at once, otherwise it is the saved list, which is requested only when the local
 * bookmark store holds something. loadEbookList sends the request, and EbookListLoadListener
 * handles the reply. A download starts at checkPermissions, which records the position in
 * selectedPosition and then either calls startDownload directly or asks for a storage permission.
 * onRequestPermissionsResult later resumes startDownload with that same stored position.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.DownloadPoller;
import app.listeners.EbookListClickListener;
import app.listeners.EbookListLoadListener;
import app.listeners.EbookListRefreshListener;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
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

public class EbookListActivity extends BaseActivity {

    /**
     * From API 33 on, READ_EXTERNAL_STORAGE is no longer granted, so checkPermissions asks for
     * READ_MEDIA_IMAGES there, for this one from 29 to 32, and for WRITE_EXTERNAL_STORAGE below
     * 29, where the download into public Downloads needs write access.
     */
    public static final String[] LEGACY_STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] WRITE_STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] MEDIA_IMAGES_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * Index into ebooks of the book to download, with -1 for none, in which case startDownload
     * does nothing. It must outlive the permission dialog, since the grant callback carries no
     * position.
     */
    public int selectedPosition = -1;

    public com.telrira.tezexam.activity.EbookListActivity activity;
    public ProgressDialog progressDialog;
    public Database database;
    public RelativeLayout rootLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AppCompatTextView emptyTextView;
    public RecyclerView recyclerView;
    /**
     * Raw list whose items startDownload casts to EbookListModel, so any other element type fails
     * at that cast.
     */
    public ArrayList ebooks;
    public EbookListAdapter ebookAdapter;
    public AppCompatButton actionButton;
    public LinearLayout badgeContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        progressDialog = CustomProgressDialog.getProgressDialog(this);
        database = new Database(activity);
        new SessionManager(activity);
        rootLayout = findViewById(R.id.rootLayout);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        emptyTextView = findViewById(R.id.emptyTextView);
        ebooks = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        actionButton = findViewById(R.id.saveButton);
        badgeContainer = findViewById(R.id.badgeContainer);

        // With "category", the title comes from that extra and the list is requested at once.
        // Without it the screen shows saved books, and an empty bookmark string means none are
        // saved, so the empty message replaces the grid and no request is made.
        if (getIntent().hasExtra("category")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
            loadEbookList();
        } else {
            getSupportActionBar().setTitle("Saved E-book");
            if (database.getItemBookmark("4").equals("")) {
                emptyTextView.setText("No Saved E-book Found");
                emptyTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                loadEbookList();
            }
        }

        swipeRefreshLayout.setOnRefreshListener(new EbookListRefreshListener(this));

        actionButton.setOnClickListener(new EbookListClickListener(this, 0));

    }

    /**
     * Builds the request parameters and fires GET_EBOOK_LIST. The reply is handled by the
     * EbookListLoadListener passed in, not by this method.
     */
    public final void loadEbookList() {

        HashMap<String, String> params = ApiParams.createParams(progressDialog);

        // A "c_id" extra selects one category, and without it the ids come from the bookmark
        // store. "amount" is added, as an empty string, only when the intent's "amount" extra is
        // itself empty; otherwise the key is left out. This branch reads "amount" whenever "c_id"
        // is present, so both extras are expected together.
        if (getIntent().hasExtra("c_id")) {
            params.put("c_id", getIntent().getStringExtra("c_id"));
            if (getIntent().getStringExtra("amount").equals("")) {
                params.put("amount", "");
            }
        } else {
            params.put("ebook_id", database.getItemBookmark("4"));
        }

        VolleyApi apiCall = new VolleyApi(activity, Constant.GET_EBOOK_LIST, params, new EbookListLoadListener(this));
        apiCall.getResponse();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning from another screen may have changed what is stored, so the list and the badge
        // are redrawn. The list exists once a reply has come, and the badge is only for a category.
        if (ebookAdapter != null) {
            ebookAdapter.notifyDataSetChanged();
        }
        if (getIntent().hasExtra("c_id")) {
            setupBadge();
        }
    }

    /**
     * Shows the badge container and decides the action button. The button is visible only when
     * database.existsEbookCategory holds for this intent's "c_id" and database.getTotalEbook() is
     * nonzero. A known category with a total of 0, or an unknown category, hides it.
     */
    public void setupBadge() {

        badgeContainer.setVisibility(View.VISIBLE);

        if (database.existsEbookCategory(getIntent().getStringExtra("c_id"))) {
            if (database.getTotalEbook() == 0) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the position first, because when a permission must be asked, startDownload runs later
     * from onRequestPermissionsResult and reads it back from selectedPosition. Request code 200 is
     * what that callback matches on. If the permission is already held, the download starts at
     * once.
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

        // -1 means no book was chosen, so nothing is queued. Any other value must be a valid index
        // into ebooks.
        if (position != -1) {

            EbookListModel ebook = ((EbookListModel) ebooks.get(position));

            // The spinner cannot be cancelled by the user and is handed to DownloadPoller below;
            // nothing in this method dismisses it.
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
                // Any other link is treated as a path relative to Constant.BASE_URL.
                url = Constant.BASE_URL + ebook.getLink();
            }

            Uri uri = Uri.parse(url);

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDescription(getResources().getString(R.string.ebook));
            request.setTitle(ebook.getTitle());
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The millisecond prefix keeps two downloads of the same title apart. For example,
            // title "Algebra" is saved as "<millis>-Algebra.pdf" in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + "-" + ebook.getTitle() + ".pdf");

            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE);
            // enqueue returns the id that DownloadPoller receives, with 0 as its last argument.
            // The poller runs on its own thread rather than the main thread.
            long downloadId = downloadManager.enqueue(request);

            new Thread(new DownloadPoller(this, downloadId, downloadManager, downloadDialog, 0)).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only code 200 belongs to checkPermissions; any other code goes to the superclass.
        if (requestCode != 200) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty grantResults, which the platform passes when the request was cancelled, counts
        // as not granted and falls through. So does any single denial found by the loop.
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
            // The rationale check is true after a plain denial and false once the user chose not
            // to be asked again. That second case gets a Snackbar that stays up until dismissed,
            // with a Settings action passing 1 here and 2 on the older branch.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                ActivityCompat.requestPermissions(this, MEDIA_IMAGES_PERMISSIONS, 200);
            } else {
                Snackbar.make(rootLayout, "Permission is required.", Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.colorAccent)).setAction("Settings", new EbookListClickListener(this, 1)).show();
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Build.VERSION.SDK_INT < 29 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT < 29 ? WRITE_STORAGE_PERMISSIONS : LEGACY_STORAGE_PERMISSIONS, 200);
            } else {
                Snackbar.make(rootLayout, "Permission is required.", Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.colorAccent)).setAction("Settings", new EbookListClickListener(this, 2)).show();
            }
        }
    }
}
