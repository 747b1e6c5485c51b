/*
 * Shows course categories mixed with native ad slots in one RecyclerView. The owner fills
 * categoryList, putting null entries where ads belong, and may fill nativeAdList. getItemViewType
 * maps a null entry to type 1 and anything else to type 0. onCreateViewHolder then builds either a
 * CommentViewHolder from the caller's layout or a NativeAdsViewHolder from the matching ad layout.
 * onBindViewHolder fills category rows and hands ad slots an ad, chosen by a cursor that persists
 * across binds.
 */
package com.telrira.tezexam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.CommentViewHolder;
import app.home.holder.CourseCategoryClickListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.R;
import com.telrira.tezexam.model.CourseCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsViewHolder;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class CourseCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The layout for category rows, supplied by the caller. Its value also decides which ad layout
     * is used, grid or list.
     */
    public final int itemLayoutId;
    /**
     * May contain null entries; each null is drawn as an ad slot rather than a category.
     */
    public ArrayList<CourseCategoryModel> categoryList=new ArrayList<>();
    public ArrayList<NativeAd> nativeAdList=new ArrayList<>();

    /**
     * A round-robin index into nativeAdList that is shared by all ad slots. Because it advances on
     * every ad bind, the ad a slot shows depends on the order in which slots are bound, not on
     * their position.
     */
    public int ad_position=0;

    public CourseCategoryAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a native ad slot
        CourseCategoryModel course =categoryList.get(position);
        if(course==null)
            return 1;
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type is computed again from the list contents, so it matches the holder built
        // in onCreateViewHolder only if the entry at this position has not changed between null
        // and non-null since then.
        final int viewType=getItemViewType(position);
        switch (viewType){
            case 0:
                CommentViewHolder vHolder = (CommentViewHolder) holder;

                final CourseCategoryModel info = categoryList.get(position);

                vHolder.text.setText(info.getCategory());
                // Image paths starting with "http" are used unchanged. Any other path is treated
                // as relative to Constant.BASE_URL, so "img/a.png" becomes BASE_URL + "img/a.png".
                if(info.getImage().startsWith("http"))
                    vHolder.image.setImageURI(info.getImage());
                else
                    vHolder.image.setImageURI(Constant.BASE_URL+info.getImage());

                // A new listener is built on every bind so that it carries this row's model
                // together with the adapter.
                View.OnClickListener ocl = new CourseCategoryClickListener(this,info);
                vHolder.layout.setOnClickListener(ocl);

                break;

            case 1:
                // With ads loaded, each ad slot takes the next unused ad. Once ad_position reaches
                // the list size, it starts again from the first ad. With no ads at all, the slot
                // is populated with null.
                if(nativeAdList.size()>0) {
                    // The cursor wraps here rather than after the increment. With two ads, three
                    // successive ad binds show ad 0, ad 1, then ad 0 again.
                    if (ad_position >= nativeAdList.size()) {
                        ad_position = 0;
                    }
                    NativeAdsViewHolder holderAd = (NativeAdsViewHolder) holder;
                    holderAd.populateNativeAdView(nativeAdList.get(ad_position));
                    ad_position++;
                }else{
                    NativeAdsViewHolder holderAd = (NativeAdsViewHolder) holder;
                    holderAd.populateNativeAdView(null);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same value as itemLayoutId; only the default branch reads it.
        int layout=itemLayoutId;
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType){
            case 0:
                view = LayoutInflater.from(context).inflate(itemLayoutId,parent,false);
                viewHolder = new CommentViewHolder(view);
                break;
            case 1:
                // Ad slots follow the row style: the grid ad layout when the rows use
                // course_grid_layout, otherwise the list ad layout.
                if(itemLayoutId==R.layout.course_grid_layout)
                    view = LayoutInflater.from(context).inflate(R.layout.ad_grid_item,parent,false);
                else
                    view = LayoutInflater.from(context).inflate(R.layout.ad_item,parent,false);
                viewHolder=new NativeAdsViewHolder(view);
                break;
            default:
                view =  LayoutInflater.from(context).inflate(layout,parent,false);
                viewHolder=new CommentViewHolder(view);
        }
        return viewHolder;
    }
}
