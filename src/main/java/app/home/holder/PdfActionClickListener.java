/*
 * Click listener for a PDF row, with two paths chosen by the model's download marker. When the
 * marker is "0", it resolves the row's link and queues it with the system DownloadManager, saving
 * into the app's external Downloads/File folder under a timestamp name. It also shows a spinner
 * that can't be cancelled, and passes the download id, the manager, the target file and the dialog
 * to a DownloadProgressRunnable on a new thread. Otherwise the marker is taken as a file name
 * under Downloads/FileCp, and a PdfDownloadTask is started with that path and a spinner dialog.
 */
package app.home.holder;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.telrira.tezexam.adapter.CoursePdfListAdapter;
import com.telrira.tezexam.model.CoursePdfListModel;

import java.io.File;
import com.telrira.tezexam.utils.Constant;

public final class PdfActionClickListener implements View.OnClickListener {
    public final CoursePdfListAdapter adapter;

    public final CoursePdfListModel model;

    public final int position;

    public PdfActionClickListener(
            CoursePdfListAdapter adapter,
            CoursePdfListModel model,
            int position
    ) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // equals is called on the marker itself, so a null marker throws here instead of choosing
        // a branch.
        if (model.getIsDownload().equals("0")) {
            CoursePdfListModel pdfListModel = adapter.pdfList.get(position);
            String url;
            // Google Drive share links are turned into direct download links
            if (pdfListModel.getLink().contains("https://drive.google.com")) {
                String[] urlString = pdfListModel.getLink().split("/d/");
                if (urlString[1].contains("/view")) {
                    String[] finalUrl = urlString[1].split("/view");
                    url = "https://drive.google.com/uc?id=" + finalUrl[0] + "&export=download";
                } else {
                    url = "https://drive.google.com/uc?id=" + urlString[1] + "&export=download";
                }
            } else {
                if (pdfListModel.getLink().startsWith("http")) {
                    url = pdfListModel.getLink();
                } else {
                    url = Constant.BASE_URL + pdfListModel.getLink();
                }
            }
            Context context = adapter.context;
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            DownloadManager downloadmanager;
            String fileName;
            Uri uri;
            File file;
            long downloadID;
            DownloadManager.Request request;
            // This is the app-specific external Downloads directory plus "/File". The request
            // below is given the same subfolder, so the File object and the download destination
            // name one file.
            String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/File";
            File rootFile = new File(path);
            // mkdirs also creates any missing parent folders.
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            // Naming the file after the current time in milliseconds keeps repeated downloads of
            // the same link from reusing one file name.
            fileName = System.currentTimeMillis() + "";
            file = new File(path + "/" + fileName + ".pdf");
            uri = Uri.parse(url);
            request = new DownloadManager.Request(uri);
            // The download is hidden from the system Downloads list and from notifications, so the
            // spinner dialog is the only sign of progress shown here.
            request.setVisibleInDownloadsUi(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS + "/File",
                    file.getName()
            );
            downloadmanager = (DownloadManager)
                    context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns an id at once, while the transfer runs in the system service. The
            // new thread's runnable gets that id, along with the manager, the file and the dialog.
            downloadID = downloadmanager.enqueue(request);
            new Thread(new DownloadProgressRunnable(
                    adapter,
                    downloadID,
                    downloadmanager,
                    file,
                    progressDialog,
                    0
            )).start();
        } else {
            Context context = adapter.context;
            String filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    + "/FileCp" + "/" + model.getIsDownload();
            PdfDownloadTask downloadTask = new PdfDownloadTask();
            downloadTask.context = context;
            downloadTask.filePath = filePath;
            // The dialog is configured here but not shown. It is handed to the task, which holds
            // the only reference to it.
            ProgressDialog progressDialog = new ProgressDialog(context);
            downloadTask.progressDialog = progressDialog;
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait, PDF is Loading...");
            progressDialog.setCancelable(false);
            downloadTask.execute();
        }
    }
}
