/*
 * Downloads one PDF from a URL on a background thread, writes it through an AES cipher into a
 * temporary file under the app's external downloads folder, and drives a DownloadViewHolder's
 * progress views. The caller sets context, holder, filePrefix and fileTitle before execute and
 * passes the URL as the first string argument. onPreExecute swaps the download icon for the
 * progress layout, onProgressUpdate shows each percentage, and onPostExecute reads the result
 * string: "1" for success, "-1" for too little space, null for a caught failure.
 */
package app.home.holder;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EbookDownloadTask extends AsyncTask {

    /**
     * Set by the caller before execute; doInBackground uses it for the target folder and
     * onPostExecute for its toasts.
     */
    public Context context;
    /**
     * Kept as fields so the finally block can close whichever streams were opened, on the cancel
     * and failure paths as well.
     */
    public InputStream inputStream;
    public DownloadViewHolder holder;
    public String filePrefix;
    public String fileTitle;

    public FileOutputStream outputStream;

    public File outputFile;

    @Override
    public final Object doInBackground(Object[] strArr) {
        String[] urls = (String[]) strArr;
        try {
            // Free space on external storage is measured first and compared with the server's
            // reported length before any file is created.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long bytesAvailable = statFs.getAvailableBytes();

            URL url = new URL(urls[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Asking for identity encoding keeps the reported content length equal to the bytes
            // read, so the percentage below tracks the body.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();

            // this will be useful so that you can show a typical 0-100% progress bar
            long fileLength = connection.getContentLength();
            // download the file
            if (bytesAvailable > fileLength) {
                // Files go into a FileCp subfolder of the app's downloads directory, created on
                // first use.
                String folderDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/FileCp";
                File file = new File(folderDir);
                if (!file.exists())
                    file.mkdirs();

                // The name joins prefix, title and current time with @, with slashes in the title
                // turned into dashes so they are not read as folders; createTempFile then adds its
                // own characters before .pdf. For prefix 12 and title Maths/Part 1 the name starts
                // 12@Maths-Part 1@ followed by the millisecond time.
                outputFile = File.createTempFile(filePrefix + "@" + fileTitle.replace("/", "-") + "@" + System.currentTimeMillis(), ".pdf", file);
                outputStream = new FileOutputStream(outputFile);
                inputStream = connection.getInputStream();
                // Each pass reads up to 100000 bytes; total keeps the running count across passes.
                byte[] data = new byte[100000];
                long total = 0;

                int count;
                SecretKeySpec sks = new SecretKeySpec("".getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, sks);
                while ((count = inputStream.read(data)) != -1) {
                    // a cancelled download is left unfinished and reports no result
                    if (isCancelled())
                        return null;
                    total += count;
                    // Percentage received: with fileLength 250000 and total 100000 after the first
                    // pass, i is 40. total is a long, so total * 100 does not overflow on large
                    // files.
                    int i = (int) (total * 100 / fileLength);
                    publishProgress(new Integer[]{i});
                    // update can return fewer bytes than it was given, since the block cipher
                    // holds back any incomplete block until doFinal.
                    byte[] raw = cipher.update(data, 0, count);
                    outputStream.write(raw);
                }
                // doFinal emits the held-back bytes plus padding, so the file is complete only
                // after this write.
                byte[] raw = cipher.doFinal();
                outputStream.write(raw);
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                return "1";
            } else {
                // No file has been created on this path; onPostExecute turns -1 into the low-space
                // message.
                return "-1";
            }
        } catch (Exception exception) {
            return null;
        } finally {
            // Runs on every exit, so the streams are closed after a cancel or a caught exception
            // too.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String myResponse = (String) obj;
        // null: doInBackground caught a failure (connection, or the cipher refusing its key)
        if (myResponse == null) {
            Toast.makeText(context, "Failed to download PDF", Toast.LENGTH_SHORT).show();
            // Puts back the icon that onPreExecute hid.
            holder.downloadIcon.setVisibility(View.VISIBLE);
        } else if (myResponse.equals("-1")) {
            Toast.makeText(context, "Memory space is insufficient", Toast.LENGTH_SHORT).show();
            holder.completedText.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context, "Successfully Download", Toast.LENGTH_SHORT).show();
            holder.downloadIcon.setVisibility(View.GONE);
            holder.completedText.setVisibility(View.VISIBLE);
        }
        // Every outcome hides the progress layout that onPreExecute showed.
        holder.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the row switches to its progress view
        // before any bytes arrive.
        holder.downloadIcon.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onProgressUpdate(Object[] objArr) {
        Integer[] progress = (Integer[]) objArr;
        super.onProgressUpdate(progress);
        // Runs on the UI thread with the value passed to publishProgress; for 40 the text reads 40
        // %.
        holder.progressBar.setProgress(progress[0]);
        holder.progressText.setText(progress[0] + " %");
    }
}
