/*
 * Feeds a RecyclerView from categoryList. Each non-null entry becomes a category row and each null
 * entry becomes a native ad row. getItemViewType picks type 0 or 1 by nullness, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row with either the model's title,
 * image and click listener or an ad taken from nativeAdList. Callers fill both lists directly
 * through the public fields, and ad_position carries state from one bind to the next.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.PostCategoryClickListener;
import app.home.holder.PostCategoryViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.model.PostCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsViewHolder;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class PostCategoryAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final int layoutRes;
	public ArrayList<PostCategoryModel> categoryList = new ArrayList<>();
	
	// Native ads shown in the list's null slots
	public ArrayList<NativeAd> nativeAdList = new ArrayList<>();
	/**
	 * Index of the next ad to bind. It advances on every ad bind, not once per slot, so a slot
	 * scrolled away and back can show a different ad.
	 */
	public int ad_position = 0;
	
	public PostCategoryAdapter(Context context, int layout) {
		this.context = context;
		this.layoutRes = layout;
	}
	
	@Override
	public int getItemCount() {
		return categoryList.size();
	}
	
	// A null entry marks a native ad slot
	@Override
	public int getItemViewType(int position) {
		// Reads categoryList directly, so position must be below its size.
		PostCategoryModel postCategoryModel = categoryList.get(position);
		if (postCategoryModel == null) {
			return 1;
		}
		return 0;
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v;
		
		switch (viewType) {
			case 0:
				v = inflater.inflate(layoutRes, parent, false);
				return new PostCategoryViewHolder(v);
			case 1:
				// Ad rows take one of two ad layouts, chosen by whether the category layout is one
				// particular layout id.
				int nativeAdsLayout = (layoutRes == 2131558513) ? 2131558594 : 2131558595;
				v = inflater.inflate(nativeAdsLayout, parent, false);
				return new NativeAdsViewHolder(v);
				
			// getItemViewType only returns 0 or 1, so this fallback just builds a category row.
			default:
				v = inflater.inflate(layoutRes, parent, false);
				return new PostCategoryViewHolder(v);
		}
		
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		
		switch (getItemViewType(i)) {
			case 0:
				
				PostCategoryViewHolder postCategoryViewHolder = (PostCategoryViewHolder) holder;
				PostCategoryModel model = categoryList.get(i);
				
				postCategoryViewHolder.title.setText(model.getCategory());
				
				// A value starting with "http" is used as a full URL. Any other value is a path
				// joined onto Constant.BASE_URL, so "img/a.png" becomes BASE_URL + "img/a.png".
				if (model.getImage().startsWith("http")) {
					postCategoryViewHolder.image.setImageURI(model.getImage());
				} else {
					postCategoryViewHolder.image.setImageURI(Constant.BASE_URL + model.getImage());
				}
				
				// A new listener is made on each bind so a click carries the model now at this
				// position, not one left over from a recycled row.
				PostCategoryClickListener postCategoryClickListener = new PostCategoryClickListener(this, model);
				postCategoryViewHolder.container.setOnClickListener(postCategoryClickListener);
				break;
				
			case 1:
				NativeAdsViewHolder nativeAdsViewHolder = (NativeAdsViewHolder) holder;
				
				// An empty ad list passes null to the holder. A list whose ads have all been
				// handed out starts again from the first ad.
				if (nativeAdList.size() > 0) {
					// Example: with two ads and three ad slots bound in turn, the slots get ad 0,
					// then ad 1, then ad 0 again after the reset.
					if (ad_position >= nativeAdList.size()) {
						ad_position = 0;
					}
					nativeAdsViewHolder.populateNativeAdView(nativeAdList.get(ad_position));
					ad_position++;
				} else {
					nativeAdsViewHolder.populateNativeAdView(null);
				}
				break;
		}
	}
}
