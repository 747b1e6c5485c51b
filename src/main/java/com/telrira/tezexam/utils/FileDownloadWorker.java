package com.telrira.tezexam.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one free PDF in the background. Input: file_id, file_name, file_url, type ("download"
 * or "view", handed back unchanged) and position (the list row). The file is saved as
 * Downloads/FileFp/&lt;file_id&gt;@&lt;file_name&gt; in the app's external files, the name the PDF
 * list looks for. While it runs, "DOWNLOAD_PROGRESS" broadcasts carry progress (0-100) and
 * position to the app's own receiver. Output: file_path (the file's name in FileFp) and type.
 */
public class FileDownloadWorker extends Worker {

    public FileDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String fileId = getInputData().getString("file_id");
        String fileName = getInputData().getString("file_name");
        String fileUrl = getInputData().getString("file_url");
        String type = getInputData().getString("type");
        int position = getInputData().getInt("position", -1);

        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "FileFp");
        // A "/" in the title would name a folder.
        String name = fileId + "@" + fileName.replace("/", "-");
        File file = new File(folder, name);
        try {
            folder.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return Result.failure();
                }
                long length = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int lastProgress = -1;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        if (isStopped()) {
                            file.delete();
                            return Result.failure();
                        }
                        out.write(buffer, 0, count);
                        total += count;
                        int progress = length > 0 ? (int) (total * 100 / length) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            Intent intent = new Intent("DOWNLOAD_PROGRESS");
                            intent.setPackage(context.getPackageName());
                            intent.putExtra("progress", progress);
                            intent.putExtra("position", position);
                            context.sendBroadcast(intent);
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return Result.failure();
        }
        return Result.success(new Data.Builder()
                .putString("file_path", name)
                .putString("type", type)
                .build());
    }
}
