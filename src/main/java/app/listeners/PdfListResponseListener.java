/*
 * Fills the PDF list screen from the server's reply and marks which PDFs are already downloaded or
 * bookmarked. Success reads the "pdf" array and checks each entry's id against the file names in
 * the app's external downloads folder under FileFp. It then appends a model for each entry to the
 * activity's pdfModels list. If there are any models, an adapter is built with the reply's
 * subscription flag and shown; otherwise an empty message appears. The progress dialog is
 * dismissed on every path, including errors and parse failures.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;

import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.adapter.PdfListAdapter;
import com.telrira.tezexam.model.PdfListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PdfListResponseListener implements VolleyResultListner {

    public final PdfListActivity activity;

    public PdfListResponseListener(PdfListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String message) {
        activity.emptyText.setText(message);
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
    }

    @Override
    public void Success(String output) {
        try {
            JSONObject jsonObject = new JSONObject(output);
            JSONArray pdfArray = jsonObject.getJSONArray("pdf");

            File dir1 = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/FileFp");
            // listFiles returns null when the folder does not exist or cannot be read, which is
            // why the matching loop checks for null.
            File list[] = dir1.listFiles();
            for (int i = 0; i < pdfArray.length(); i++) {
                JSONObject pdfObject = pdfArray.getJSONObject(i);
                // "0" stays as the local file name when no downloaded file matches this id.
                String name = "0";
                // Downloaded files are named "<id>@...", so look for one matching this pdf
                if (list != null) {
                    for (int j = 0; j < list.length; j++) {
                        if (list[j].getName().contains("@")) {

                            String values[] = list[j].getName().split("@");

                            if (values[0].equals(pdfObject.getString("id"))) {
                                name = list[j].getName();
                                break;
                            }
                        }
                    }
                }

                PdfListModel model = new PdfListModel(pdfObject.getString("id"),
                        pdfObject.getString("pdf_title"),
                        pdfObject.getString("pdf_link"),
                        pdfObject.getString("status"),
                        pdfObject.getString("total_download"),
                        activity.database.existsItemBookmark(pdfObject.getString("id"), "5"), name, 0);
                // Models are appended to the existing list, so pdfModels keeps whatever it already
                // held before this reply.
                activity.pdfModels.add(model);
            }

            if (activity.pdfModels.size() > 0) {
                activity.adapter = new PdfListAdapter(activity.activity, jsonObject.getString("isSubscribe"));
                activity.adapter.pdfList = activity.pdfModels;
                activity.recyclerView.setAdapter(activity.adapter);
                activity.emptyText.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyText.setText("No Record Found");
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A parse error partway through keeps the models already added, but sets no adapter
            // and shows no empty message.
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }
}
