/*
 * Turns the server's ebook list reply into models for the ebook list screen and shows either the
 * list or an empty message. Success rebuilds the activity's ebooks list from the "ebook" array. It
 * picks adapter arguments by whether the screen was opened with a "category" extra, and refreshes
 * the cart badge when a "c_id" extra is present. Both success and error dismiss the progress
 * dialog and post an ActivityIndexHolder task with argument 5 to the swipe refresh layout.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.adapter.EbookListAdapter;
import com.telrira.tezexam.model.EbookListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.ActivityIndexHolder;

public final class EbookListLoadListener implements VolleyResultListner {
    private final EbookListActivity activity;

    public EbookListLoadListener(final EbookListActivity ebookListActivity) {
        this.activity = ebookListActivity;
    }

    @Override
    public final void Error(final String s) {
        final String[] legacy_STORAGE_PERMISSIONS = EbookListActivity.LEGACY_STORAGE_PERMISSIONS;
        final EbookListActivity ebookListActivity = this.activity;
        // The error text itself is shown in the empty view, and the recycler view's visibility is
        // left as it was.
        ebookListActivity.emptyTextView.setText(s);
        ebookListActivity.emptyTextView.setVisibility(View.VISIBLE);
        ebookListActivity.progressDialog.dismiss();
        ebookListActivity.swipeRefreshLayout.post(new ActivityIndexHolder(ebookListActivity, 5));
    }

    @Override
    public final void Success(final String s) {
        final EbookListActivity ebookListActivity = this.activity;
        try {
            // Clearing first keeps a reload from appending duplicates to the list the adapter
            // holds.
            ebookListActivity.ebooks.clear();
            final JSONObject jsonObject = new JSONObject(s);
            final JSONArray jsonArray = jsonObject.getJSONArray("ebook");
            if (ebookListActivity.getIntent().hasExtra("c_id")) {
                if (ebookListActivity.getIntent().getStringExtra("amount").equals("")) {
                    jsonObject.getString("amount");
                } else {
                    ebookListActivity.getIntent().getStringExtra("amount");
                }
            }
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                // The bookmark flag is looked up in the local database for each ebook id with type
                // "4". The "0" is a fixed argument passed to every model.
                ebookListActivity.ebooks.add(new EbookListModel(jsonObject2.getString("id"), jsonObject2.getString("title"), jsonObject2.getString("description"), jsonObject2.getString("image"), jsonObject2.getString("link"), jsonObject2.getString("price"), jsonObject2.getString("is_paid"), "0", ebookListActivity.database.existsItemBookmark(jsonObject2.getString("id"), "4")));
            }
            if (ebookListActivity.ebooks.size() > 0) {
                if (ebookListActivity.getIntent().hasExtra("category")) {
                    // The "isSubscribe" value comes from the reply. Without a "category" extra,
                    // the adapter gets "0" and an empty string in place of the category id and
                    // name.
                    ebookListActivity.ebookAdapter = new EbookListAdapter(ebookListActivity.activity, jsonObject.getString("isSubscribe"), ebookListActivity.getIntent().getStringExtra("c_id"), ebookListActivity.getIntent().getStringExtra("category"));
                    ebookListActivity.recyclerView.setAdapter(ebookListActivity.ebookAdapter);
                } else {
                    ebookListActivity.ebookAdapter = new EbookListAdapter(ebookListActivity.activity, jsonObject.getString("isSubscribe"), "0", "");
                    ebookListActivity.recyclerView.setAdapter(ebookListActivity.ebookAdapter);
                }
                // The list is handed to the adapter after setAdapter, so the adapter reads the
                // same list object the activity fills.
                ebookListActivity.ebookAdapter.ebookList = ebookListActivity.ebooks;
                if (ebookListActivity.getIntent().hasExtra("c_id")) {
                    ebookListActivity.setupBadge();
                }
                ebookListActivity.emptyTextView.setVisibility(View.GONE);
                ebookListActivity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                ebookListActivity.emptyTextView.setText("No Record Found");
                ebookListActivity.emptyTextView.setVisibility(View.VISIBLE);
                ebookListActivity.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On a parse failure the ebooks list may be empty or partly filled, while view
            // visibility stays unchanged. The dialog is still dismissed below.
            e.printStackTrace();
        }
        ebookListActivity.progressDialog.dismiss();
        ebookListActivity.swipeRefreshLayout.post(new ActivityIndexHolder(ebookListActivity, 5));
    }
}
