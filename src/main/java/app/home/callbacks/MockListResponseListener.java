/*
 * Fills the mock test tab from a server reply that lists categories. Success parses the "mock"
 * array into MockCategoryModel objects, swaps them into the fragment's itemList, inserts null ad
 * slots and attaches mockAdapter to the list. Error shows the message in titleText. Both paths
 * close progressDialog and post an ActivityIndexHolder task for the fragment to swipeRefresh, so
 * the task runs later on the UI thread.
 */
package app.home.callbacks;

import android.view.View;

import app.tasks.ActivityIndexHolder;

import com.telrira.tezexam.fragment.BottomMockFragment;
import com.telrira.tezexam.model.MockCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class MockListResponseListener implements VolleyResultListner {
    public final BottomMockFragment fragment;

    public MockListResponseListener(BottomMockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String message) {
        fragment.titleText.setText(message);
        fragment.titleText.setVisibility(View.VISIBLE);
        fragment.progressDialog.dismiss();
        fragment.swipeRefresh.post(new ActivityIndexHolder(fragment, 26));
    }

    @Override
    public final void Success(String response_string) {
        try {
            JSONObject response = new JSONObject(response_string);
            JSONArray resultArray = response.getJSONArray("mock");
            // Parsed into a local list first, so a failure partway keeps the previous categories;
            // each refresh then replaces them instead of appending to them.
            ArrayList<MockCategoryModel> parsed = new ArrayList<>();
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject object = resultArray.getJSONObject(i);
                // Subcategories are optional: a missing "childs" key passes null to the model. The
                // other fields are required, and getString throws on the first one that is absent.
                JSONArray subCategories = null;
                if (object.has("childs")) {
                    subCategories = object.getJSONArray("childs");
                }
                MockCategoryModel model = new MockCategoryModel(object.getString("c_id"), object.getString("category"), object.getString("image"), object.getString("menu"), 
                        object.getString("description"), object.getString("price"), object.getString("is_paid"), subCategories);
                parsed.add(model);
            }
            fragment.itemList.clear();
            fragment.itemList.addAll(parsed);
            if (fragment.itemList.size() > 0) {
                // null entries reserve slots for native ads
                for (int i = 0; i < 2; i++) {
                    // There are at most two slots. The first null goes at index 0, then index 3 is
                    // checked against the size after that insert. With 5 categories the list
                    // becomes null, c0, c1, null, c2, c3, c4. With 1 category the size is 2 after
                    // the first insert, so only one null is added.
                    if ((i * 3) <= fragment.itemList.size()) fragment.itemList.add(i * 3, null);
                }
                // The adapter is given itemList itself, not a copy, and ad_position is reset to 0
                // before the list is attached.
                fragment.mockAdapter.ad_position = 0;
                fragment.mockAdapter.categoryList = fragment.itemList;
                fragment.recyclerView.setAdapter(fragment.mockAdapter);
                fragment.subtitleText.setVisibility(View.GONE);
            } else {
                // An empty "mock" array leaves the adapter untouched and shows subtitleText
                // instead.
                fragment.subtitleText.setVisibility(View.VISIBLE);
            }
            fragment.titleText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.titleText.setText(e.getMessage());
            fragment.titleText.setVisibility(View.VISIBLE);
        }
        fragment.progressDialog.dismiss();
        fragment.swipeRefresh.post(new ActivityIndexHolder(fragment, 26));
    }
}
