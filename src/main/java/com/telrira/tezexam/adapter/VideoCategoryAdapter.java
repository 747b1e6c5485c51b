/*
 * Feeds a RecyclerView with video categories mixed with native ad slots. Category rows show a
 * title and image and get a VideoCategoryClickListener. Ad rows are filled from nativeAdList in
 * turn, with ad_position as a cursor that persists across binds. The row layout given to the
 * constructor also decides which ad container size is inflated.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.VideoCategoryClickListener;
import app.home.holder.CategoryViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.VideoCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsViewHolder;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class VideoCategoryAdapter extends RecyclerView.Adapter {

    public ArrayList<VideoCategoryModel> categoryList = new ArrayList<>();
    /**
     * Filled by the caller and may stay empty, in which case ad slots are bound with no ad.
     */
    public ArrayList<NativeAd> nativeAdList = new ArrayList<>();
    /**
     * Index of the next ad to hand out. It advances on every ad bind, including rebinds of the
     * same slot while scrolling, so a slot can show a different ad each time it reappears.
     */
    public int ad_position = 0;
    public final Context context;
    public final int layoutResId;

    public VideoCategoryAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    // null entries in the list are native ad slots
    @Override
    public int getItemViewType(int position) {
        VideoCategoryModel item = categoryList.get(position);
        return (item == null) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 1:

                if (nativeAdList.size() > 0) {
                    // Once every ad has been handed out, further ad slots start again from the
                    // first ad.
                    if (ad_position >= nativeAdList.size()) {
                        ad_position = 0;
                    }
                    ((NativeAdsViewHolder) holder).populateNativeAdView(nativeAdList.get(ad_position));
                    // For example, with two ads, ad slots bound in turn get ad 0, then 1, then 0
                    // again.
                    ad_position++;
                } else {

                    ((NativeAdsViewHolder) holder).populateNativeAdView(null);

                }

                break;

            default:

                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                VideoCategoryModel model = categoryList.get(position);

                categoryHolder.titleText.setText(model.getCategory());

                // Absolute links (http or https) are used as they are; anything else is treated as
                // a path relative to Constant.BASE_URL.
                if (model.getImage().startsWith("http")) {
                    categoryHolder.image.setImageURI(model.getImage());
                } else {
                    categoryHolder.image.setImageURI(Constant.BASE_URL + model.getImage());
                }

                VideoCategoryClickListener onClick = new VideoCategoryClickListener(this, model);
                categoryHolder.container.setOnClickListener(onClick);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int view_layout_id = this.layoutResId;

        switch (viewType) {

            case 1:

                // Card-style category rows get the medium ad container; every other row layout
                // gets the small one.
                if (view_layout_id == R.layout.video_category_row_card) {
                    view_layout_id = R.layout.ad_container_medium;
                } else {
                    view_layout_id = R.layout.ad_container_small;
                }

                View view_ad = LayoutInflater.from(context).inflate(view_layout_id, parent, false);
                return new NativeAdsViewHolder(view_ad);

            default:

                View view = LayoutInflater.from(context).inflate(view_layout_id, parent, false);
                return new CategoryViewHolder(view);

        }
    }
}
