/*
 * Opens a PDF from the local file path in the "url" extra, with swipe and antialiasing on and page
 * changes reported to ActivityCallback with the toolbar. An optional "pathIn" extra names a second
 * file. Both files are deleted when the screen restarts from the background or is destroyed for
 * good. Each field is nulled after deletion, so a file is not deleted twice.
 */
package com.telrira.tezexam.activity;

import app.callbacks.ActivityCallback;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.common.base.B_2;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;

import java.io.File;

public class EbookWebNewActivity extends BaseScreenActivity {

    public PDFView pdfView;
    public File pathInFile, urlFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_web_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.ebook));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pdfView = findViewById(R.id.pdfView);

        if (getIntent().hasExtra("pathIn")) {
            pathInFile = new File(getIntent().getStringExtra("pathIn"));
        }

        urlFile = new File(getIntent().getStringExtra("url"));
        // The "url" extra must be present, since new File(null) throws.
        pdfView.fromFile(urlFile).enableSwipe(true).enableAntialiasing(true).onPageChange(new ActivityCallback(toolbar, 15)).onPageScroll(new B_2(4)).load();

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
        // Deleting here removes the files while this screen is open again. Nulling the fields
        // keeps onDestroy from acting on them a second time.
        super.onRestart();
        if (urlFile != null) {
            urlFile.delete();
            urlFile = null;
        }
        if (pathInFile != null) {
            pathInFile.delete();
            pathInFile = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A rotation destroys the screen only to recreate it on the same files, so they stay.
        if (urlFile != null && !isChangingConfigurations()) {
            urlFile.delete();
            urlFile = null;
        }
        if (pathInFile != null && !isChangingConfigurations()) {
            pathInFile.delete();
            pathInFile = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
