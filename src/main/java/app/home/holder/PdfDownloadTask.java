package app.home.holder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.telrira.tezexam.activity.EbookWebNewActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens a PDF kept in the app's Downloads folder: course PDFs under FileCp, stored encrypted by
 * EbookDownloadTask, and free PDFs under FileFp. The file is copied (decrypted for FileCp) to a
 * temporary file in Downloads/File, which the viewer deletes when it is left, so the stored copy
 * stays. The no-argument form gets context, filePath and progressDialog set by its caller.
 */
public final class PdfDownloadTask extends AsyncTask {
    public Context context;
    public String filePath;
    public ProgressDialog progressDialog;

    public PdfDownloadTask() {
    }

    /**
     * mode is 1 from the My PDFs rows and 2 from the free PDF list; the file's folder alone decides
     * how it is opened.
     */
    public PdfDownloadTask(Context context, String filePath, int mode) {
        this.context = context;
        this.filePath = filePath;
        this.progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please Wait, PDF is Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        File outputFile = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/File");
            if (!folder.exists())
                folder.mkdirs();
            outputFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".pdf", folder);
            inputStream = new FileInputStream(filePath);
            if (filePath.contains("/FileCp/")) {
                // The same key EbookDownloadTask encrypts with.
                SecretKeySpec sks = new SecretKeySpec("".getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, sks);
                inputStream = new CipherInputStream(inputStream, cipher);
            }
            outputStream = new FileOutputStream(outputFile);
            byte[] data = new byte[100000];
            int count;
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            outputStream.close();
            inputStream.close();
            return outputFile.getAbsolutePath();
        } catch (Exception exception) {
            exception.printStackTrace();
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            if (outputFile != null)
                outputFile.delete();
            return null;
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        progressDialog.dismiss();
        if (obj == null) {
            Toast.makeText(context, "Unable to open PDF", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, EbookWebNewActivity.class);
        intent.putExtra("url", (String) obj);
        context.startActivity(intent);
    }
}
