package com.telrira.tezexam.adapter;

import app.home.holder.QuizCategoryClickListener;
import app.home.holder.QuizCategoryViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.model.QuizCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsViewHolder;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

/**
 * Shows quiz categories mixed with native ad rows. Callers put null in categoryList for each ad
 * slot and fill nativeAdList separately.
 */
public class QuizCategoryAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final int layoutRes;
	public ArrayList<QuizCategoryModel> categoryList = new ArrayList<>();
	
	// Native ads shown in the list's null slots
	public ArrayList<NativeAd> nativeAdList = new ArrayList<>();
	/**
	 * Index of the next ad to hand out. It moves on every ad bind rather than per slot, and once
	 * it reaches the list size, it starts again from the first ad.
	 */
	public int ad_position = 0;
	
	public QuizCategoryAdapter(Context context, int layout) {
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
		QuizCategoryModel quizCategoryModel = categoryList.get(position);
		if (quizCategoryModel == null) {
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
				return new QuizCategoryViewHolder(v);
			case 1:
				// The ad layout follows the row layout: that one layoutRes value picks the first
				// ad layout, and every other value picks the second.
				int nativeAdsLayout = (layoutRes == 2131558513) ? 2131558594 : 2131558595;
				v = inflater.inflate(nativeAdsLayout, parent, false);
				return new NativeAdsViewHolder(v);
				
			default:
				v = inflater.inflate(layoutRes, parent, false);
				return new QuizCategoryViewHolder(v);
		}
		
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		
		switch (getItemViewType(i)) {
			case 0:
				
				QuizCategoryViewHolder quizCategoryViewHolder = (QuizCategoryViewHolder) holder;
				QuizCategoryModel model = categoryList.get(i);
				
				quizCategoryViewHolder.title.setText(model.getCategory());
				
				// Values starting with "http" are used as given; relative paths get the host
				// prefix.
				if (model.getImage().startsWith("http")) {
					quizCategoryViewHolder.image.setImageURI(model.getImage());
				} else {
					quizCategoryViewHolder.image.setImageURI(Constant.BASE_URL + model.getImage());
				}
				
				QuizCategoryClickListener quizCategoryClickListener = new QuizCategoryClickListener(this, model);
				quizCategoryViewHolder.container.setOnClickListener(quizCategoryClickListener);
				break;
				
			case 1:
				NativeAdsViewHolder nativeAdsViewHolder = (NativeAdsViewHolder) holder;
				
				// An empty ad list binds null. A used-up list starts again from the first ad.
				if (nativeAdList.size() > 0) {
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
