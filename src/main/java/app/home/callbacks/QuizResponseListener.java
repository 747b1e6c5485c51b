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

        // The previous list and adapter are left in place; only the title text shows the error.
        frag.titleText.setText(result);
        frag.titleText.setVisibility(View.VISIBLE);
        frag.progressDialog.dismiss();

        // This tab posts CategoryRefreshTask instead of ActivityIndexHolder, on both paths.
        frag.swipeRefresh.post(new CategoryRefreshTask(frag, 0));
    }

    @Override
    public final void Success(String result) {
        BottomQuizFragment frag = fragment;

        try {
            JSONObject jobj = new JSONObject(result);
            // A missing "quiz" array throws before clear(), so earlier items are kept.
            JSONArray quizz = jobj.getJSONArray("quiz");
            frag.itemList.clear();

            for (int i = 0; i < quizz.length(); i++) {
                JSONObject obj = quizz.getJSONObject(i);
                JSONArray childs = null;
                // "childs" is optional and becomes null; any other missing key throws and stops
                // the loop partway.
                if (obj.has("childs"))
                    childs = obj.getJSONArray("childs");

                QuizCategoryModel qcm = new QuizCategoryModel(
                        obj.getString("c_id"),
                        obj.getString("category"),
                        obj.getString("image"),
                        obj.getString("menu"), childs
                );

                frag.itemList.add(qcm);
            }

            if (frag.itemList.size() > 0) {
                for (int i = 0; i < 2; i++) {
                    // 1 item ends as [ad, a] because the second slot needs size >= 3; 2 items end
                    // as [ad, a, b, ad].
                    if (frag.itemList.size() >= i * 3) {
                        frag.itemList.add(i * 3, null);
                    }
                }
                // The Quiz list is shown through the fragment's pdfAdapter field.
                frag.pdfAdapter.ad_position = 0;
                frag.pdfAdapter.categoryList = frag.itemList;
                frag.recyclerView.setAdapter(frag.pdfAdapter);
                frag.subtitleText.setVisibility(View.GONE);
            } else {
                frag.subtitleText.setVisibility(View.VISIBLE);
            }
            frag.titleText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after a JSONException too, since it is outside the try.
        frag.progressDialog.dismiss();

        frag.swipeRefresh.post(new CategoryRefreshTask(frag, 0));
    }
}
