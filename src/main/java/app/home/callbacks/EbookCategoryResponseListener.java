/*
 * Handles the reply to the ebook category request for a BottomEbookFragment, which
 * EbookRefreshListener issues on pull-to-refresh. A successful reply fills the fragment's itemList
 * from the "ebook" array and attaches a new EbookCategoryAdapter, showing subtitleText only when
 * the list is empty. Both the error path and the success path end by dismissing the progress
 * dialog and posting an ActivityIndexHolder built with the fragment and 24 to swipeRefresh.
 */
package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.adapter.EbookCategoryAdapter;
import com.telrira.tezexam.fragment.BottomEbookFragment;
import com.telrira.tezexam.model.EbookCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.ActivityIndexHolder;

public final class EbookCategoryResponseListener implements VolleyResultListner {
    public final BottomEbookFragment fragment;
    public EbookCategoryResponseListener(BottomEbookFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void Error(String s) {
        BottomEbookFragment fragment = this.fragment;
        fragment.titleText.setText(s);
        fragment.titleText.setVisibility(View.VISIBLE);
        fragment.progressDialog.dismiss();
        // View.post queues it to run on the UI thread after the current work, rather than running
        // it inside this callback.
        fragment.swipeRefresh.post(new ActivityIndexHolder(fragment, 24));
    }
    @Override
    public final void Success(String s) {
        BottomEbookFragment fragment = this.fragment;
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("ebook");
            // Cleared only after the "ebook" array has been found, so a reply without that key
            // keeps the old items.
            fragment.itemList.clear();
            for(int i=0;i< jsonArray.length();i++){
                JSONObject object = jsonArray.getJSONObject(i);
                JSONArray childs = null;
                // "childs" is optional; a category without it passes null to the model.
                if(object.has("childs"))
                    childs = object.getJSONArray("childs");
                EbookCategoryModel data = new EbookCategoryModel(object.getString("c_id"),object.getString("category"),object.getString("image"),object.getString("menu"),object.getString("description"),object.getString("price"),childs);
                fragment.itemList.add(data);
            }
            if(fragment.itemList.size() > 0){
                EbookCategoryAdapter adapter = new EbookCategoryAdapter(fragment.context, 2131558513);
                adapter.categoryList = fragment.itemList;
                fragment.recyclerView.setAdapter(adapter);
                fragment.subtitleText.setVisibility(View.GONE);
            } else{
                fragment.subtitleText.setVisibility(View.VISIBLE);
            }
            fragment.titleText.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A parse error skips all the visibility changes above, so titleText and subtitleText
            // keep their previous state.
            e.printStackTrace();
        }
        fragment.progressDialog.dismiss();
        fragment.swipeRefresh.post(new ActivityIndexHolder(fragment, 24));
    }
}
