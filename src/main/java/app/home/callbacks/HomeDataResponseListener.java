/*
 * Parses the home screen reply into the fragment's lists and wires each list into its
 * RecyclerView. Sections are read in a fixed order: slider, popup ads, course, prime stuff, quiz,
 * video, mock, pdf and post, and each one is cleared, refilled and attached only when it is
 * non-empty. Success swaps the header for the banner container, while a request error does the
 * reverse and shows the message. Any exception stops parsing at that point, so the sections
 * already handled stay updated and the later ones keep their old data.
 */
package app.home.callbacks;

import android.view.View;

import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.model.CourseCategoryModel;
import com.telrira.tezexam.model.MockCategoryModel;
import com.telrira.tezexam.model.PdfCategoryModel;
import com.telrira.tezexam.model.PostCategoryModel;
import com.telrira.tezexam.model.PrimeStuffCategoryModel;
import com.telrira.tezexam.model.QuizCategoryModel;
import com.telrira.tezexam.model.SliderModel;
import com.telrira.tezexam.model.VideoCategoryModel;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeDataResponseListener implements VolleyResultListner {
    public final BottomHomeNewFragment fragment;
    public HomeDataResponseListener(BottomHomeNewFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void Error(String s) {
        // Shows the error text in titleText, makes the header visible and hides the content
        // container; the lists and adapters are not touched.
        BottomHomeNewFragment fragment = this.fragment;
        fragment.titleText.setText(s);
        fragment.headerLayout.setVisibility(View.VISIBLE);
        fragment.bannerContainer.setVisibility(View.GONE);
        fragment.progressDialog.dismiss();
    }
    @Override
    public final void Success(String s) {
        BottomHomeNewFragment fragment = this.fragment;
        try {
            JSONObject jsonObject = new JSONObject(s);
            // getJSONArray throws when a key is absent or is not an array, which jumps to the
            // catch, so every section key is required.
            JSONArray jsonArray = jsonObject.getJSONArray("slider");
            // Cleared only after the array has been found, so a reply missing "slider" keeps the
            // previous slides.
            fragment.sliderList.clear();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject object = jsonArray.getJSONObject(i);
                // All six keys must be present on each item; a missing one throws and abandons the
                // whole reply, including the later sections.
                SliderModel data = new SliderModel(object.getString("id"),object.getString("image"),object.getString("category_id"),object.getString("menu"),object.getString("menu_id"),object.getString("link"));
                fragment.sliderList.add(data);
            }
            // initSlider is not called for an empty array, so a slider already built is left as it
            // was.
            if(fragment.sliderList.size() > 0) BottomHomeNewFragment.initSlider(fragment);

            // Popup entries use the same SliderModel shape as the slides.
            JSONArray popupArray = jsonObject.getJSONArray("popup_image");
            fragment.popupAdList.clear();
            for(int i=0;i<popupArray.length();i++){
                JSONObject object = popupArray.getJSONObject(i);
                SliderModel data = new SliderModel(object.getString("id"),object.getString("image"),object.getString("category_id"),object.getString("menu"),object.getString("menu_id"),object.getString("link"));
                fragment.popupAdList.add(data);
            }
            // The dialog shows only while HomeActivity's from_splash flag is set, and clearing the
            // flag first means later reloads, such as the one started by a button tap, do not show
            // it again. The cast needs the context to be a HomeActivity; otherwise a
            // ClassCastException ends parsing in the catch.
            if(fragment.popupAdList.size() > 0 && ((HomeActivity) fragment.context).from_splash) {
                ((HomeActivity) fragment.context).from_splash = false;
                BottomHomeNewFragment.showAdDialog(fragment);
            }

            JSONArray courseArray = jsonObject.getJSONArray("course");
            fragment.courseList.clear();
            for(int i=0;i<courseArray.length();i++){
                JSONObject object = courseArray.getJSONObject(i);
                // "childs" is optional; a category without it passes null to the model.
                JSONArray childs = null;
                if(object.has("childs"))
                    childs = object.getJSONArray("childs");
                CourseCategoryModel data = new CourseCategoryModel(object.getString("c_id"),object.getString("category"),object.getString("image"),object.getString("menu"),childs);
                fragment.courseList.add(data);
            }
            // ad_position is reset to 0 on each load before the adapter is attached again with the
            // freshly filled list. An empty section skips this step, so its recycler keeps
            // whatever adapter it already had.
            if(fragment.courseList.size() > 0) {
                fragment.courseAdapter.ad_position = 0;
                fragment.courseAdapter.categoryList = fragment.courseList;
                fragment.courseRecycler.setAdapter(fragment.courseAdapter);
            }
            JSONArray primeStuffArray = jsonObject.getJSONArray("prime_stuff");
            fragment.primeStuffList.clear();
            for(int i=0;i<primeStuffArray.length();i++){
                JSONObject object = primeStuffArray.getJSONObject(i);
                JSONArray childs = null;
                if(object.has("childs"))
                    childs = object.getJSONArray("childs");
                // Prime stuff items carry "link" in place of "menu".
                PrimeStuffCategoryModel data = new PrimeStuffCategoryModel(object.getString("c_id"),object.getString("category"),object.getString("image"),object.getString("link"),childs);
                fragment.primeStuffList.add(data);
            }
            if(fragment.primeStuffList.size() > 0) {
                // These adapters belong to the fragment and are reused on every load; only their
                // list and their ad position are replaced.
                fragment.primeStuffAdapter.ad_position = 0;
                fragment.primeStuffAdapter.categoryList = fragment.primeStuffList;
                fragment.primeStuffRecycler.setAdapter(fragment.primeStuffAdapter);
            }

            // Quiz, video, pdf and post items use the same four keys as course items, plus the
            // optional "childs".
            JSONArray quizArray = jsonObject.getJSONArray("quiz");
            fragment.quizList.clear();
            for(int i=0;i<quizArray.length();i++){
                JSONObject object = quizArray.getJSONObject(i);
                JSONArray childs = null;
                if(object.has("childs"))
                    childs = object.getJSONArray("childs");
                QuizCategoryModel data = new QuizCategoryModel(object.getString("c_id"),object.getString("category"),object.getString("image"),object.getString("menu"),childs);
                fragment.quizList.add(data);
            }
            if(fragment.quizList.size() > 0) {
                fragment.quizAdapter.ad_position = 0;
                fragment.quizAdapter.categoryList = fragment.quizList;
                fragment.quizRecycler.setAdapter(fragment.quizAdapter);
            }
            // Each section clears its own list before refilling it, so stale items never mix with
            // the new ones from the same section.
            JSONArray videoArray = jsonObject.getJSONArray("video");
            fragment.videoList.clear();
            for(int i=0;i<videoArray.length();i++){
                JSONObject object = videoArray.getJSONObject(i);
                JSONArray childs = null;
                if(object.has("childs"))
                    childs = object.getJSONArray("childs");
                VideoCategoryModel data = new VideoCategoryModel(object.getString("c_id"),object.getString("category"),object.getString("image"),object.getString("menu"),childs);
                fragment.videoList.add(data);
            }
            if(fragment.videoList.size() > 0) {
                fragment.videoAdapter.ad_position = 0;
                fragment.videoAdapter.categoryList = fragment.videoList;
                fragment.videoRecycler.setAdapter(fragment.videoAdapter);
            }

            JSONArray mockArray = jsonObject.getJSONArray("mock");
            fragment.mockList.clear();
            for(int i=0;i<mockArray.length();i++){
                JSONObject object = mockArray.getJSONObject(i);
                JSONArray childs = null;
                if(object.has("childs"))
                    childs = object.getJSONArray("childs");
                // Mock items also require "description", "price" and "is_paid", so a mock category
                // lacking any of them aborts the rest of the reply, including the pdf and post
                // sections.
                MockCategoryModel data = new MockCategoryModel(object.getString("c_id"),object.getString("category"),object.getString("image"),object.getString("menu"),object.getString("description"),object.getString("price"),object.getString("is_paid"),childs);
                fragment.mockList.add(data);
            }
            if(fragment.mockList.size() > 0) {
                fragment.mockAdapter.ad_position = 0;
                fragment.mockAdapter.categoryList = fragment.mockList;
                fragment.mockRecycler.setAdapter(fragment.mockAdapter);
            }

            JSONArray pdfArray = jsonObject.getJSONArray("pdf");
            fragment.pdfList.clear();
            for(int i=0;i<pdfArray.length();i++){
                JSONObject object = pdfArray.getJSONObject(i);
                JSONArray childs = null;
                if(object.has("childs"))
                    childs = object.getJSONArray("childs");
                PdfCategoryModel data = new PdfCategoryModel(object.getString("c_id"),object.getString("category"),object.getString("image"),object.getString("menu"),childs);
                fragment.pdfList.add(data);
            }
            if(fragment.pdfList.size() > 0) {
                fragment.pdfAdapter.ad_position = 0;
                fragment.pdfAdapter.categoryList = fragment.pdfList;
                fragment.pdfRecycler.setAdapter(fragment.pdfAdapter);
            }

            JSONArray postArray = jsonObject.getJSONArray("post");
            fragment.postList.clear();
            for(int i=0;i<postArray.length();i++){
                JSONObject object = postArray.getJSONObject(i);
                JSONArray childs = null;
                if(object.has("childs"))
                    childs = object.getJSONArray("childs");
                PostCategoryModel data = new PostCategoryModel(object.getString("c_id"),object.getString("category"),object.getString("image"),object.getString("menu"),childs);
                fragment.postList.add(data);
            }
            if(fragment.postList.size() > 0) {
                fragment.postAdapter.ad_position = 0;
                fragment.postAdapter.categoryList = fragment.postList;
                fragment.postRecycler.setAdapter(fragment.postAdapter);
            }

            // Reached only when every section has parsed; within this listener, this is the only
            // place the content container is made visible.
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.bannerContainer.setVisibility(View.VISIBLE);
            fragment.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.progressDialog.dismiss();
        }
    }
}
