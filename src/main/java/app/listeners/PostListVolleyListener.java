/*
 * Turns the post-list network response into screen state for PostListActivity. Success parses the
 * "post" array into PostListModel objects, marks each one bookmarked when the database already
 * holds it, and either installs a new adapter or shows an empty message. Error shows the error
 * text instead. Both paths dismiss the progress dialog and then post an ActivityIndexHolder task
 * with index 19 to the refresh layout.
 */
package app.listeners;

import android.view.View;

import com.telrira.tezexam.activity.PostListActivity;
import com.telrira.tezexam.adapter.PostListAdapter;
import com.telrira.tezexam.model.PostListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.ActivityIndexHolder;

public final 
class PostListVolleyListener implements VolleyResultListner {
    public final PostListActivity activity;

    public PostListVolleyListener(PostListActivity activity) {
        this.activity=activity;

    }

    @Override
    public void Error(String errorMessage) {
        int i = PostListActivity.INITIAL;
        activity.emptyText.setText(errorMessage);
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        // Posting to the layout queues the task on the UI thread, so it runs after this callback
        // returns rather than inline.
        activity.refreshLayout.post(new ActivityIndexHolder(activity,19));
    }
    @Override
    public void Success(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            JSONArray array = obj.getJSONArray("post");
            // Clearing before the loop keeps a refresh from duplicating earlier posts. A
            // JSONException part way through leaves only the items parsed before it.
            activity.posts.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject detail = array.getJSONObject(i);
                // Every key is read with getString, which throws JSONException if the key is
                // absent, so a post missing any field stops parsing of that post and of all after
                // it. The bookmark flag comes from the database lookup with type "2".
                PostListModel post = new PostListModel(detail.getString("id"), detail.getString("image"), detail.getString("post_title"), detail.getString("post_description"), detail.getString("post_description_2"), detail.getString("post_description_3"), detail.getString("post_description_4"), detail.getString("post_description_5"), detail.getString("post_description_6"), detail.getString("post_description_7"), detail.getString("post_description_8"), detail.getString("status"),activity.database.existsItemBookmark(detail.getString("id"), "2"));
                activity.posts.add(post);
            }
            if (activity.posts.size() > 0) {
                // A new adapter is built on every success and given the shared posts list, with
                // the response's isSubscribe string passed on unchanged. A missing isSubscribe
                // also ends in the catch block, and no new adapter is set.
                PostListAdapter adapter = new PostListAdapter(activity.activity,obj.getString("isSubscribe"));
                adapter.postList = activity.posts;
                activity.recyclerView.setAdapter(adapter);
                activity.emptyText.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyText.setText("No Record Found");
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These calls run after the try, so the dialog is dismissed and the task posted whether or
        // not parsing failed.
        activity.progressDialog.dismiss();
        activity.refreshLayout.post(new ActivityIndexHolder(activity,19));
    }
}
