/*
 * Fills the video list screen from the server reply. When the screen was opened with a category
 * id, it sets the title from the category. It rebuilds the activity's video list with bookmark
 * flags read from the local database, then attaches a new adapter or shows "No Record Found". Both
 * callbacks end by dismissing the progress dialog and posting ActivityIndexHolder with 23 onto the
 * refresh layout.
 */
package app.listeners;

import android.view.View;

import app.tasks.ActivityIndexHolder;

import com.telrira.tezexam.activity.VideoListActivity;
import com.telrira.tezexam.adapter.VideoListAdapter;
import com.telrira.tezexam.model.VideoListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListResponseListener implements VolleyResultListner {

    private final VideoListActivity activity;

    public VideoListResponseListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Error(String error) {
        activity.emptyText.setText(error);
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        activity.refreshLayout.post(new ActivityIndexHolder(activity,23));
    }

    @Override
    public void Success(String result) {
        try {

            JSONObject obj = new JSONObject(result);

            // The title stays empty when the screen was not opened with c_id, and the adapter then
            // gets an empty category title.
            String newCategoryTitle = "";
            if(activity.getIntent().hasExtra("c_id")){
                // An empty category extra falls back to the server's category name. The extra must
                // be present whenever c_id is, since equals is called on it.
                newCategoryTitle = activity.getIntent().getStringExtra("category").equals("") ? obj.getString("category") : activity.getIntent().getStringExtra("category");
                activity.getSupportActionBar().setTitle(newCategoryTitle);
            }

            // Clearing first makes a refresh replace the list instead of appending. A parse error
            // part-way through leaves only the entries read so far.
            activity.videos.clear();

            JSONArray jsonArray = obj.getJSONArray("video");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each entry's bookmark flag comes from the local database under type "6", and
                // every entry gets the fixed last argument "-1".
                VideoListModel model = new VideoListModel(jsonObject.getString("id"), jsonObject.getString("title"), jsonObject.getString("link"),jsonObject.getString("other_link"),jsonObject.getString("status"), activity.database.existsItemBookmark(jsonObject.getString("id"),"6"),"-1");
                activity.videos.add(model);
            }

            if(activity.videos.size() > 0){
                if(activity.getIntent().hasExtra("c_id")){
                    // Only the category argument differs between the two calls: the c_id extra
                    // when present, otherwise "0".
                    activity.videoAdapter = new VideoListAdapter(activity.activity,obj.getString("isSubscribe"),"list",activity.getIntent().getStringExtra("c_id"),newCategoryTitle,"0","");
                }else{
                    activity.videoAdapter = new VideoListAdapter(activity.activity,obj.getString("isSubscribe"),"list","0",newCategoryTitle,"0","");
                }
                // The adapter holds the activity's own list object, so later clears also change
                // what it shows.
                activity.videoAdapter.videoList = activity.videos;
                activity.videoList.setAdapter(activity.videoAdapter);
                activity.emptyText.setVisibility(View.GONE);
                activity.videoList.setVisibility(View.VISIBLE);
            }else{
                activity.emptyText.setText("No Record Found");
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.videoList.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A malformed reply is logged and the list is hidden behind the empty text. The dialog
            // is still dismissed below.
            e.printStackTrace();
            activity.emptyText.setText("No Record Found");
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.videoList.setVisibility(View.GONE);
        }
        activity.progressDialog.dismiss();
        activity.refreshLayout.post(new ActivityIndexHolder(activity,23));
    }
}
