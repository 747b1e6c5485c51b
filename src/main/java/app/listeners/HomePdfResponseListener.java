/*
 * Applies the result of a request for PDF categories to a HomePdfActivity. On success, the "pdf"
 * array is parsed into PdfCategoryModel entries in the activity's shared dataList, null slots are
 * inserted, and the activity's pdfAdapter is installed on the RecyclerView. On error, the message
 * text is shown in the header. Both paths dismiss the progress dialog and post an
 * ActivityIndexHolder task, built with the activity and 10, onto the swipe-refresh layout.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.HomePdfActivity;
import com.telrira.tezexam.adapter.PdfCategoryAdapter;
import com.telrira.tezexam.model.PdfCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomePdfResponseListener implements VolleyResultListner {

    public final HomePdfActivity  activity;

    public HomePdfResponseListener(HomePdfActivity  activity) {

        this.activity = activity;
    }

    @Override
    public void Error(String response) {

        activity.headerText.setText(response);
        activity.headerText.setVisibility(View.VISIBLE);

        activity.progressDialog.dismiss();

        activity.swipeRefresh.post(
                new app.tasks.ActivityIndexHolder(	activity, 10 )
                );
    }

    @Override
    public void Success(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray pdfs = jsonObject.getJSONArray("pdf");
            // Cleared before parsing. A JSONException midway leaves a partial list, the adapter is
            // not re-set, and the header's visibility is not changed.
            activity.dataList.clear();
            JSONObject object;
            int i = 0;
            while (i < pdfs.length())
            {
                object = pdfs.getJSONObject(i);
                JSONArray childs;
                // "childs" may be missing and is then null. c_id, category, image and menu are
                // required, and a missing one throws.
                if (object.has("childs")) {
                    childs = object.getJSONArray("childs");
                }
                else {
                    childs = null;
                }
                PdfCategoryModel categoryModel = new PdfCategoryModel(
                        object.getString("c_id"),
                        object.getString("category"),
                        object.getString("image"),
                        object.getString("menu"),
                        childs
                );
                activity.dataList.add(categoryModel);

                ++i;
            }
            if (activity.dataList.size() > 0)
            {
                // reserve null entries at positions 0 and 3
                for (int j = 0; j < 2; ++j)
                {
                    // Trace with two items: j=0 inserts null at 0 (size 3), and j=1 inserts at 3
                    // since 3 >= 3, appending at the end. With one item the list reaches size 2
                    // and the second slot is skipped.
                    if (activity.dataList.size() >= (j * 3))
                    {
                        activity.dataList.add((j * 3), null);
                    }
                }
                // The same pdfAdapter object is reused on every refresh. Only its ad_position and
                // categoryList are reset before it is set on the RecyclerView.
                PdfCategoryAdapter adapter = activity.pdfAdapter;
                adapter.ad_position = 0;
                adapter.categoryList = activity.dataList;
                activity.recyclerView.setAdapter(adapter);
                activity.subHeaderText.setVisibility(View.GONE);
            }
            else
                activity.subHeaderText.setVisibility(View.VISIBLE);
            activity.headerText.setVisibility(View.GONE);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after success and after a caught parse error alike.
        activity.progressDialog.dismiss();

        activity.swipeRefresh.post(
                new app.tasks.ActivityIndexHolder( activity, 10 )
                );
    }
}
