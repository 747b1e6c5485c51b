/*
 * Handles the reply to the Prime Stuff category request by reading the "prime_stuff" JSON array
 * into PrimeStuffCategoryModel items held in the fragment's list, then attaching the adapter to
 * the RecyclerView. Unlike the PDF and Post handlers, it clears the list before parsing. Both
 * callbacks dismiss the progress dialog and post an ActivityIndexHolder with index 29 to the swipe
 * layout.
 */
package app.home.callbacks;

import android.view.View;

import app.tasks.ActivityIndexHolder;
import com.telrira.tezexam.fragment.BottomPrimeStuffFragment;
import com.telrira.tezexam.model.PrimeStuffCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley response handler for the Prime Stuff category listing. Populates the adapter
 * with the API response, inserting up to two null ad slots before rendering the list.
 */
public final class PrimeStuffResponseListener implements VolleyResultListner {
    public final BottomPrimeStuffFragment fragment;

    public PrimeStuffResponseListener(BottomPrimeStuffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String result) {
        BottomPrimeStuffFragment frag = fragment;

        // Errors do not touch the item list or the adapter, so the earlier list is kept under the
        // message.
        frag.titleView.setText(result);
        frag.titleView.setVisibility(View.VISIBLE);
        frag.progressDialog.dismiss();

        // The task is queued on the UI thread through the swipe layout rather than run here.
        frag.swipeRefreshLayout.post(new ActivityIndexHolder(frag, 29));
    }

    @Override
    public final void Success(String result) {
        BottomPrimeStuffFragment frag = fragment;

        try {
            JSONObject jobj = new JSONObject(result);
            JSONArray prime_stuff = jobj.getJSONArray("prime_stuff");
            // Because the list is cleared before the loop, a JSONException partway through leaves
            // items holding only the entries parsed before the failure.
            frag.items.clear();

            for (int i = 0; i < prime_stuff.length(); i++) {
                JSONObject obj = prime_stuff.getJSONObject(i);
                JSONArray childs = null;
                if (obj.has("childs"))
                    childs = obj.getJSONArray("childs");

                PrimeStuffCategoryModel pstc = new PrimeStuffCategoryModel(
                        obj.getString("c_id"),
                        obj.getString("category"),
                        obj.getString("image"),
                        obj.getString("link"), childs
                );

                frag.items.add(pstc);
            }

            if (frag.items.size() > 0) {
                for (int i = 0; i < 2; i++) {
                    // Example: one item becomes [null, item], since the size of 2 fails the >= 3
                    // check; two items give size 3, so a second null is appended at index 3.
                    if (frag.items.size() >= i * 3) {
                        frag.items.add(i * 3, null);
                    }
                }
                frag.adapter.ad_position = 0;
                // categoryList points at the fragment's own list, not a copy.
                frag.adapter.categoryList = frag.items;
                frag.recyclerView.setAdapter(frag.adapter);
                frag.messageView.setVisibility(View.GONE);
            } else {
                frag.messageView.setVisibility(View.VISIBLE);
            }
            frag.titleView.setVisibility(View.GONE);
        } catch (JSONException e) {
            // On a parse failure the exception is only logged; the title and message views keep
            // their previous state.
            e.printStackTrace();
        }

        frag.progressDialog.dismiss();

        frag.swipeRefreshLayout.post(new ActivityIndexHolder(frag, 29));
    }
}
