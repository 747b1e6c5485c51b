/*
 * Handles the reply to a course video list request for a CourseVideoFragment. On success it parses
 * the "video" array into the fragment's videoList, then either attaches a fresh list adapter or
 * shows "No Record Found"; on a parse error or a request error it shows the message in titleView
 * instead. Every path ends by dismissing the fragment's progress dialog.
 */
package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.adapter.CourseVideoListAdapter;
import com.telrira.tezexam.fragment.CourseVideoFragment;
import com.telrira.tezexam.model.CourseVideoListModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CourseVideoListListener implements VolleyResultListner {
    public final CourseVideoFragment fragment;
    public CourseVideoListListener(CourseVideoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void Error(String s) {
        // A request error only shows the text; the list and the recycler are left as they were.
        CourseVideoFragment fragment = this.fragment;
        fragment.titleView.setText(s);
        fragment.titleView.setVisibility(View.VISIBLE);
        fragment.progressDialog.dismiss();
    }
    @Override
    public final void Success(String s) {
        try {
            CourseVideoFragment fragment = this.fragment;
            // Cleared before parsing; a JSONException part-way empties it again and shows the
            // error text.
            fragment.videoList.clear();
            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("video");
            for(int i=0;i<jsonArray.length();i++){
                JSONObject object = jsonArray.getJSONObject(i);
                // Every item must have all five string keys; a missing one throws and lands in the
                // catch. The last two arguments are the same fixed values, 0 and "-1", for every
                // item.
                CourseVideoListModel data = new CourseVideoListModel(object.getString("id"),object.getString("title"),object.getString("link"),object.getString("other_link"),object.getString("status"), 0, "-1");
                fragment.videoList.add(data);
            }
            if(fragment.videoList.size() > 0){
                // A new adapter is built on each successful load, and it is given the fragment's
                // own list object rather than a copy.
                CourseVideoListAdapter adapter = new CourseVideoListAdapter(fragment.context, fragment.isPaid, fragment.subjectId, fragment.subjectName, "list");
                adapter.videoList = fragment.videoList;
                fragment.recyclerView.setAdapter(adapter);
                fragment.titleView.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            } else{
                fragment.titleView.setText("No Record Found");
                fragment.titleView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.videoList.clear();
            // Any adapter already attached is told to redraw, since its data may include the items
            // just cleared.
            if (fragment.recyclerView.getAdapter() != null) {
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
            }
            fragment.titleView.setText(e.getMessage());
            fragment.titleView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
        }
        fragment.progressDialog.dismiss();
    }
}
