/*
 * Handles the reply of a PDF list request for a CoursePdfFragment. Each entry of the JSON "pdf"
 * array is checked against files already in the app's external Downloads/FileCp directory, so its
 * model carries the stored file name when that PDF was downloaded. The list is then shown through
 * a new adapter, or a "No Record Found" message is shown instead. On a parse error the list is
 * emptied and the exception text is shown. The progress dialog is dismissed at the end of every
 * path.
 */
package app.home.callbacks;

import android.os.Environment;
import android.view.View;

import com.telrira.tezexam.adapter.CoursePdfListAdapter;
import com.telrira.tezexam.fragment.CoursePdfFragment;
import com.telrira.tezexam.model.CoursePdfListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CoursePdfResponseListener implements VolleyResultListner {
    public final CoursePdfFragment fragment;

    public CoursePdfResponseListener(CoursePdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String error) {
        CoursePdfFragment fragment = this.fragment;
        fragment.messageTextView.setText(error);
        fragment.messageTextView.setVisibility(View.VISIBLE);
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void Success(String result) {
        CoursePdfFragment fragment = this.fragment;
        try {
            // Cleared before parsing; a failure partway empties it again below.
            fragment.pdfList.clear();
            JSONArray pdfArray = new JSONObject(result).getJSONArray("pdf");
            File directory = new File(fragment.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/FileCp");
            // listFiles gives null when the directory does not exist or cannot be read. The null
            // check below then leaves every entry marked as not downloaded.
            File[] files = directory.listFiles();
            for (int i = 0; i < pdfArray.length(); i++) {
                JSONObject pdfObj = pdfArray.getJSONObject(i);
                // Downloaded files are named "<id>@..."; "0" means not downloaded
                String fileName = "0";
                if (files != null) {
                    for (int j = 0; j < files.length; j++) {
                        if (files[j].getName().contains("@") && files[j].getName().split("@")[0].equals(pdfObj.getString("id"))) {
                            fileName = files[j].getName();
                            break;
                        }
                    }
                }
                // The directory is listed once per reply but scanned again for every entry, so the
                // work grows with the number of entries times the number of files.
                CoursePdfListModel model = new CoursePdfListModel(pdfObj.getString("id"), pdfObj.getString("pdf_title"), pdfObj.getString("pdf_link"), pdfObj.getString("status"), pdfObj.getString("total_download"), 0, fileName);
                fragment.pdfList.add(model);
            }
            if (fragment.pdfList.size() > 0) {
                CoursePdfListAdapter adapter = new CoursePdfListAdapter(fragment.context, fragment.isPaid);
                adapter.pdfList = fragment.pdfList;
                fragment.recyclerView.setAdapter(adapter);
                fragment.messageTextView.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            } else {
                fragment.messageTextView.setText("No Record Found");
                fragment.messageTextView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A parse failure empties the list, shows the error, and the dialog is still dismissed.
            e.printStackTrace();
            fragment.pdfList.clear();
            // No adapter is attached if no earlier reply succeeded, so it is checked for null
            // before being told the list was emptied.
            if (fragment.recyclerView.getAdapter() != null) {
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
            }
            fragment.messageTextView.setText(e.getMessage());
            fragment.messageTextView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
        }
        fragment.progressDialog.dismiss();
    }
}
