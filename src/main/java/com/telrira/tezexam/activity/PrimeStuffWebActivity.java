/*
 * Loads the page from the launching intent's url extra into a JavaScript-enabled WebView and, when
 * asked, downloads the file at the url field into the public Downloads folder as a PDF.
 * checkPermissions picks the permissions by API level and either starts the download at once or
 * asks the system. The system's answer returns through onRequestPermissionsResult, which then
 * starts the download, asks again, or offers a Settings snackbar. startDownload turns Google Drive
 * share links into a direct-download form, queues the request with DownloadManager and hands its
 * id and a spinner dialog to a DownloadPoller on a background thread. The activity field is set in
 * onCreate, so checkPermissions and startDownload must not run before it.
 */
package com.telrira.tezexam.activity;

import app.listeners.DownloadPoller;
import app.listeners.MultiWebViewClient;
import app.listeners.PrimeStuffSettingsListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;

/**
 * Shows a page in a WebView and saves a PDF through DownloadManager once the media or storage
 * permission is held.
 */
public class PrimeStuffWebActivity extends BaseActivity {

    public WebView webView;

    public RelativeLayout rootLayout;

    /**
     * Self-reference assigned in onCreate; checkPermissions and startDownload use it as the
     * Context, so both depend on onCreate having run first.
     */
    public PrimeStuffWebActivity activity;

    /**
     * Address that startDownload converts and downloads; this class only gives it the empty
     * default, so it must be assigned before a download starts.
     */
    public String url = "";

    /**
     * onRequestPermissionsResult handles only results that carry this code and passes any other
     * code to the superclass.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 200;

    /**
     * On API 33 and up only READ_MEDIA_IMAGES is checked. Below that READ_EXTERNAL_STORAGE is
     * checked, and on API 28 or lower WRITE_EXTERNAL_STORAGE too. If a needed permission is
     * missing, the download waits for onRequestPermissionsResult; otherwise it starts right away.
     */
    public void checkPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, mediaPermissions, MY_PERMISSION_REQUEST_CODE);
            }
            else {
                startDownload();
            }
        }
        else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, legacyRequestPermissions(), MY_PERMISSION_REQUEST_CODE);
            }
            else {
                startDownload();
            }
        }
    }

    public static final String[] legacyStoragePermissions = {
        Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] mediaPermissions = {
        Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * Adds WRITE_EXTERNAL_STORAGE on API 28 and lower so the request matches what checkPermissions
     * demands there; on API 29 to 32 only the read permission is requested.
     */
    private static String[] legacyRequestPermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return legacyStoragePermissions;
    }

    /**
     * The spinner is shown before the request is queued and cannot be cancelled, so it stays up
     * until the poller thread, which receives the dialog, acts on it.
     */
    public final void startDownload() {

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Downloading PDF...0%");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String downloadURL;
        // Drive share links become a direct export request. For a url ending in
        // /d/ABC/view?usp=sharing, splitting on /d/ gives ABC/view?usp=sharing, splitting that on
        // /view gives ABC, and the result is the uc endpoint with id=ABC and export=download. Any
        // other url is downloaded unchanged.
        if (url.contains("https://drive.google.com")) {
            String[] split = url.split("/d/");
            if (split[1].contains("/view")) {
                String[] split1 = split[1].split("/view");
                downloadURL = "https://drive.google.com/uc?id=" + split1[0] + "&export=download";
            }
            else {
                downloadURL = "https://drive.google.com/uc?id=" + split[1] + "&export=download";
            }
        } else {
            downloadURL = url;
        }

        Uri uri = Uri.parse(downloadURL);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDescription(getResources().getString(R.string.app_name));
        request.setTitle("Downloading...");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name starts with the current time in milliseconds, so repeated downloads of the
        // same document get distinct names in the Downloads folder.
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                System.currentTimeMillis() + "-" + getResources().getString(R.string.app_name) + ".pdf"
        );

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);

        // Polling runs on its own thread so the UI thread is not blocked; the poller gets the
        // download id and manager to query, plus the dialog to update.
        Thread thread = new Thread(new DownloadPoller(this, downloadId, downloadManager, progressDialog, 2));
        thread.start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){

        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // Counts as granted only when at least one result came back and every entry is
            // granted; an empty array, as delivered when the request is interrupted, counts as a
            // denial.
            boolean granted = grantResults.length >= 1;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                startDownload();
            }
            else {
                // On denial, if the system still allows a rationale the same permissions are
                // requested again; otherwise a snackbar that stays until dismissed offers a
                // Settings action. The listener's second argument is 0 on API 33 and up and 1
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                        ActivityCompat.requestPermissions(this, mediaPermissions, MY_PERMISSION_REQUEST_CODE);
                    }
                    else {
                        Snackbar.make(rootLayout, "Permission is required.", Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white)).setAction("Settings", new PrimeStuffSettingsListener(this, 0)).show();
                    }
                }
                else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(this, legacyRequestPermissions(), MY_PERMISSION_REQUEST_CODE);
                    }
                    else {
                        Snackbar.make(rootLayout, "Permission is required.", Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white)).setAction("Settings", new PrimeStuffSettingsListener(this, 1)).show();
                    }
                }
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_stuff_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = PrimeStuffWebActivity.this;

        rootLayout = findViewById(R.id.root_layout);
        webView = findViewById(R.id.web_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Link handling is delegated to this client, which receives this activity with mode 1.
        webView.setWebViewClient(new MultiWebViewClient(activity, 1));

        // The page comes from the url intent extra, not from the url field that startDownload
        // reads.
        webView.loadUrl(getIntent().getStringExtra("url"));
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
        super.onBackPressed();
    }
}
