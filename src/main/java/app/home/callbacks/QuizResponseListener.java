/*
 * Handles the reply to the Quiz category request by reading the "quiz" JSON array into
 * QuizCategoryModel items in the fragment's list, adding up to two null ad slots and attaching the
 * adapter to the RecyclerView. Both callbacks dismiss the progress dialog and post a
 * CategoryRefreshTask with index 0 to the swipe layout.
 */
package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.fragment.BottomQuizFragment;
import com.telrira.tezexam.model.QuizCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley response handler for the Quiz category listing. Populates the adapter
 * with the API response, inserting up to two null ad slots before rendering the list.
 */
public final class QuizResponseListener implements VolleyResultListner {
    public final BottomQuizFragment fragment;

    public QuizResponseListener(BottomQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void Error(String result) {
        BottomQuizFragment frag = fragment;

        // The error text is shown as the title; the list and adapter keep their previous contents.
        frag.titleView.setText(result);
        frag.titleView.setVisibility(View.VISIBLE);
        frag.progressDialog.dismiss();

        frag.swipeRefreshLayout.post(new CategoryRefreshTask(frag, 0));
    }

    @Override
    public final void Success(String result) {
        BottomQuizFragment frag = fragment;

        try {
            JSONObject jobj = new JSONObject(result);
            JSONArray quizz = jobj.getJSONArray("quiz");
            // Clearing first means a JSONException mid-loop leaves items with only the entries
            // parsed before it.
            frag.items.clear();

            for (int i = 0; i < quizz.length(); i++) {
                JSONObject obj = quizz.getJSONObject(i);
                JSONArray childs = null;
                if (obj.has("childs"))
                    childs = obj.getJSONArray("childs");

                QuizCategoryModel qcm = new QuizCategoryModel(
                        obj.getString("c_id"),
                        obj.getString("category"),
                        obj.getString("image"),
                        obj.getString("menu"), childs
                );

                frag.items.add(qcm);
            }

            if (frag.items.size() > 0) {
                for (int i = 0; i < 2; i++) {
                    // Example: one item ends as [null, item], because the size of 2 fails the >= 3
                    // check; two or more items also get a null at index 3.
                    if (frag.items.size() >= i * 3) {
                        frag.items.add(i * 3, null);
                    }
                }
                frag.adapter.ad_position = 0;
                // The adapter is handed the fragment's own list instance, not a copy.
                frag.adapter.categoryList = frag.items;
                frag.recyclerView.setAdapter(frag.adapter);
                frag.messageView.setVisibility(View.GONE);
            } else {
                frag.messageView.setVisibility(View.VISIBLE);
            }
            frag.titleView.setVisibility(View.GONE);
        } catch (JSONException e) {
            // Parse errors are only logged, so the title and message views keep their earlier
            // state.
            e.printStackTrace();
        }

        frag.progressDialog.dismiss();

        frag.swipeRefreshLayout.post(new CategoryRefreshTask(frag, 0));
    }
}
