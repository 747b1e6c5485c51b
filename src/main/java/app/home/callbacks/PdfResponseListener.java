/*
 * Handles the reply to the PDF category request by turning the "pdf" JSON array into
 * PdfCategoryModel items, swapping them into the fragment's item list and attaching the adapter to
 * the RecyclerView. Entries are parsed into a separate list first, so a malformed reply leaves the
 * earlier items in place. Both callbacks end by dismissing the progress dialog and posting an
 * ActivityIndexHolder with index 27 to the swipe layout.
 */
package app.home.callbacks;

import android.view.View;

import app.tasks.ActivityIndexHolder;
import com.telrira.tezexam.fragment.BottomPdfFragment;
import com.telrira.tezexam.model.PdfCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Volley response handler for the PDF category listing. Populates the adapter
 * with the API response, inserting up to two null ad slots before rendering the list.
 */
public final class PdfResponseListener implements VolleyResultListner {
    public final BottomPdfFragment fragment;

    public PdfResponseListener(BottomPdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String result) {
        BottomPdfFragment frag = fragment;

        // The raw error string becomes the visible title; the item list and adapter are left as
        // they were.
        frag.titleText.setText(result);
        frag.titleText.setVisibility(View.VISIBLE);
        frag.progressDialog.dismiss();

        // post queues the task to run on the UI thread instead of running it inside this callback.
        frag.swipeRefresh.post(new ActivityIndexHolder(frag, 27));
    }

    @Override
    public final void Success(String result) {
        BottomPdfFragment frag = fragment;

        try {
            JSONObject jobj = new JSONObject(result);
            JSONArray pdf = jobj.getJSONArray("pdf");
            ArrayList<PdfCategoryModel> parsed = new ArrayList<>();

            for (int i = 0; i < pdf.length(); i++) {
                JSONObject obj = pdf.getJSONObject(i);
                JSONArray childs = null;
                // "childs" is optional and becomes null. The other four keys are required; a
                // missing one throws mid-loop, before itemList is touched.
                if (obj.has("childs"))
                    childs = obj.getJSONArray("childs");

                PdfCategoryModel pdfc = new PdfCategoryModel(
                        obj.getString("c_id"),
                        obj.getString("category"),
                        obj.getString("image"),
                        obj.getString("menu"), childs
                );

                parsed.add(pdfc);
            }
            // Reached only after every entry has parsed, so the old list is replaced all at once.
            frag.itemList.clear();
            frag.itemList.addAll(parsed);

            if (frag.itemList.size() > 0) {
                // Insert null ad placeholders at indices 0 and 3
                for (int i = 0; i < 2; i++) {
                    // Example: one parsed item gives size 2 after the first insert, 2 >= 3 fails,
                    // so the list is [null, item]; two items give size 3, so a second null is
                    // appended at index 3, giving [null, a, b, null].
                    if (frag.itemList.size() >= i * 3) {
                        frag.itemList.add(i * 3, null);
                    }
                }
                frag.pdfAdapter.ad_position = 0;
                // categoryList is set to the fragment's own list instance, not to a copy.
                frag.pdfAdapter.categoryList = frag.itemList;
                frag.recyclerView.setAdapter(frag.pdfAdapter);
                frag.subtitleText.setVisibility(View.GONE);
            } else {
                // An empty "pdf" array adds no ad slots and shows the subtitle instead of setting
                // the adapter.
                frag.subtitleText.setVisibility(View.VISIBLE);
            }
            frag.titleText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure puts the exception message in the title, and the previous items stay
            // in the list.
            frag.titleText.setText(e.getMessage());
            frag.titleText.setVisibility(View.VISIBLE);
        }

        frag.progressDialog.dismiss();

        frag.swipeRefresh.post(new ActivityIndexHolder(frag, 27));
    }
}
