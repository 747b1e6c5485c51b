/*
 * Handles the reply to the Post category request by parsing the "post" JSON array into
 * PostCategoryModel items, replacing the fragment's item list and attaching the adapter to the
 * RecyclerView. Parsing goes into a local list first, so the old items survive a malformed reply.
 * Both callbacks dismiss the progress dialog and post an ActivityIndexHolder with index 28 to the
 * swipe layout.
 */
package app.home.callbacks;

import android.view.View;

import app.tasks.ActivityIndexHolder;
import com.telrira.tezexam.fragment.BottomPostFragment;
import com.telrira.tezexam.model.PostCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Volley response handler for the Post category listing. Populates the adapter
 * with the API response, inserting up to two null ad slots before rendering the list.
 */
public final class PostResponseListener implements VolleyResultListner {
    public final BottomPostFragment fragment;

    public PostResponseListener(BottomPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String result) {
        BottomPostFragment frag = fragment;

        // The error string is shown as the title, while the list and adapter are left untouched.
        frag.titleText.setText(result);
        frag.titleText.setVisibility(View.VISIBLE);
        frag.progressDialog.dismiss();

        // post runs the task later on the UI thread, not inside this callback.
        frag.swipeRefresh.post(new ActivityIndexHolder(frag, 28));
    }

    @Override
    public final void Success(String result) {
        BottomPostFragment frag = fragment;

        try {
            JSONObject jobj = new JSONObject(result);
            JSONArray post = jobj.getJSONArray("post");
            ArrayList<PostCategoryModel> parsed = new ArrayList<>();
            for (int i = 0; i < post.length(); i++) {
                JSONObject obj = post.getJSONObject(i);
                JSONArray childs = null;
                // Entries without "childs" get null. A missing c_id, category, image or menu
                // throws before itemList is touched, so earlier items are kept.
                if (obj.has("childs"))
                    childs = obj.getJSONArray("childs");

                PostCategoryModel pstc = new PostCategoryModel(
                        obj.getString("c_id"),
                        obj.getString("category"),
                        obj.getString("image"),
                        obj.getString("menu"), childs
                );

                parsed.add(pstc);
            }
            // Only reached once every entry has parsed, so the list changes in one step.
            frag.itemList.clear();
            frag.itemList.addAll(parsed);

            if (frag.itemList.size() > 0) {
                for (int i = 0; i < 2; i++) {
                    // Example: with one item the size is 2 after the first insert, so no second
                    // slot is added; with two items the size is 3 and a null is appended at index
                    // 3.
                    if (frag.itemList.size() >= i * 3) {
                        frag.itemList.add(i * 3, null);
                    }
                }
                frag.postAdapter.ad_position = 0;
                // The adapter is given the fragment's own list instance, not a copy.
                frag.postAdapter.categoryList = frag.itemList;
                frag.recyclerView.setAdapter(frag.postAdapter);
                frag.subtitleText.setVisibility(View.GONE);
            } else {
                frag.subtitleText.setVisibility(View.VISIBLE);
            }
            frag.titleText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        frag.progressDialog.dismiss();

        frag.swipeRefresh.post(new ActivityIndexHolder(frag, 28));
    }
}
