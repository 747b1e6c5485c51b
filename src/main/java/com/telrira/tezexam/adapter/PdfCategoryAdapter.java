/*
 * Shows PDF categories in a recycler list with native ad cards placed between them. Null entries
 * in categoryList are ad slots: getItemViewType reports them as type 1, and onCreateViewHolder
 * inflates an ad card chosen by layoutId. onBindViewHolder then gives each ad slot the next ad
 * from nativeAdList using ad_position. Category rows show a title and an image, and get a click
 * listener that receives this adapter and the model.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.PdfCategoryClickListener;
import app.home.holder.PdfCategoryViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.model.PdfCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsViewHolder;

import java.util.ArrayList;
import com.telrira.tezexam.utils.Constant;

public class PdfCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Null entries are ad placeholders, and non-null entries are categories whose fields binding
     * reads.
     */
    public ArrayList<PdfCategoryModel> categoryList = new ArrayList<>();
    /**
     * Ads for the null slots. When it is empty, ad holders are populated with null.
     */
    public ArrayList<NativeAd> nativeAdList = new ArrayList<>();
    /**
     * Next ad index, shared by all ad slots rather than mapped to a position. Binding advances it
     * and wraps it back to 0.
     */
    public int ad_position = 0;
    /**
     * Inflated for category rows and also compared in onCreateViewHolder to pick the ad card
     * layout.
     */
    public final int layoutId;

    public PdfCategoryAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes only from whether the entry is null.
        PdfCategoryModel model = categoryList.get(position);
        if (model == null) {
            return 1; // Native ad
        } else {
            return 0; // Normal category
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            PdfCategoryViewHolder holder = (PdfCategoryViewHolder) holder_;
            PdfCategoryModel model = categoryList.get(i);
            holder.title.setText(model.getCategory());
            String image = model.getImage();
            // Values starting with http are used as full URLs; anything else is appended to
            // Constant.BASE_URL.
            if (image.startsWith("http")) {
                holder.image.setImageURI(image);
            } else {
                String url = Constant.BASE_URL + image;
                holder.image.setImageURI(url);
            }

            // A new listener on each bind keeps a recycled holder tied to the current model.
            PdfCategoryClickListener listener = new PdfCategoryClickListener(this, model);
            holder.container.setOnClickListener(listener);
        } else if (itemViewType == 1) {
            // Ads go out in order through ad_position. After the last ad, it starts again from the
            // first, and a slot that is bound again takes the next ad.
            if (nativeAdList.size() > 0) {
                if (ad_position >= nativeAdList.size()) {
                    ad_position = 0;
                }
                NativeAdsViewHolder holder = (NativeAdsViewHolder) holder_;
                // With three ads and five slots bound in order, the slots show ads 0, 1, 2, 0 and
                // 1. Scrolling back re-binds a slot with whatever index comes next.
                holder.populateNativeAdView(nativeAdList.get(ad_position));
                ad_position++;
            } else {
                NativeAdsViewHolder holder = (NativeAdsViewHolder) holder_;
                holder.populateNativeAdView(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int itemType;
        // viewType matches getItemViewType: 0 is a category row and 1 is an ad card. Any other
        // value falls through to a category row.
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
                return new PdfCategoryViewHolder(itemView);
            case 1:
                // Native ad card matching the item layout
                if (layoutId == 2131558513)
                    itemType = 2131558594;
                else
                    itemType = 2131558595;
                View itemView1 = LayoutInflater.from(context).inflate(itemType, parent, false);
                return new NativeAdsViewHolder(itemView1);
        }
        View defaultView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new PdfCategoryViewHolder(defaultView);
    }

}
