/*
 * Feeds a RecyclerView from categoryList. A non-null PrimeStuffCategoryModel becomes a category
 * row and a null entry becomes a native ad row. getItemViewType maps nullness to type 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder binds either the
 * category's title, image and PrimeStuffCategoryClickListener or an ad from nativeAdList. Callers
 * fill both public lists directly, and ad_position persists between binds.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.PrimeStuffCategoryClickListener;
import app.home.holder.PrimeStuffCategoryViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.model.PrimeStuffCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsViewHolder;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class PrimeStuffCategoryAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final int layoutRes;
	public ArrayList<PrimeStuffCategoryModel> categoryList = new ArrayList<>();
	
	// Native ads shown in the list's null slots
	public ArrayList<NativeAd> nativeAdList = new ArrayList<>();
	/**
	 * Index of the next ad to hand out. It moves on every ad bind, so rebinding a slot on scroll
	 * gives it the following ad.
	 */
	public int ad_position = 0;
	
	public PrimeStuffCategoryAdapter(Context context, int layoutRes) {
		this.context = context;
		this.layoutRes = layoutRes;
	}
	
	@Override
	public int getItemCount() {
		return categoryList.size();
	}
	
	// A null entry marks a native ad slot
	@Override
	public int getItemViewType(int position) {
		// Reads categoryList directly, so position must be within its size.
		PrimeStuffCategoryModel primeStuffCategoryModel = categoryList.get(position);
		if (primeStuffCategoryModel == null) {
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
				return new PrimeStuffCategoryViewHolder(v);
			case 1:
				// The ad layout depends on the category layout: one particular layout id selects
				// one ad layout, and every other id selects the second.
				int nativeAdsLayout = (layoutRes == 2131558513) ? 2131558594 : 2131558595;
				v = inflater.inflate(nativeAdsLayout, parent, false);
				return new NativeAdsViewHolder(v);
				
			// Only 0 and 1 come from getItemViewType, so this branch just repeats the category
			// case.
			default:
				v = inflater.inflate(layoutRes, parent, false);
				return new PrimeStuffCategoryViewHolder(v);
		}
		
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		
		switch (getItemViewType(i)) {
			case 0:
				
				PrimeStuffCategoryViewHolder primeStuffCategoryViewHolder = (PrimeStuffCategoryViewHolder) holder;
				PrimeStuffCategoryModel model = categoryList.get(i);
				
				primeStuffCategoryViewHolder.title.setText(model.getCategory());
				
				// An image beginning with "http" is loaded as given. Anything else is treated as a
				// relative path and prefixed with Constant.BASE_URL.
				if (model.getImage().startsWith("http")) {
					primeStuffCategoryViewHolder.image.setImageURI(model.getImage());
				} else {
					primeStuffCategoryViewHolder.image.setImageURI(Constant.BASE_URL + model.getImage());
				}
				
				// The listener is rebuilt on every bind so it holds the model for this position
				// rather than one from a recycled row.
				PrimeStuffCategoryClickListener primeStuffCategoryClickListener = new PrimeStuffCategoryClickListener(this, model);
				primeStuffCategoryViewHolder.container.setOnClickListener(primeStuffCategoryClickListener);
				break;
				
			case 1:
				NativeAdsViewHolder nativeAdsViewHolder = (NativeAdsViewHolder) holder;
				
				// With no ads loaded the holder receives null. A non-empty list whose ads are all
				// used starts again from the first ad.
				if (nativeAdList.size() > 0) {
					// Example: with three ads and five ad slots bound in order, the slots get ads
					// 0, 1, 2, 0 and 1.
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
