/*
 * Shows mock-test categories in a recycler list, with native ad cards mixed in. A null entry in
 * categoryList marks an ad slot: getItemViewType turns it into type 1, onCreateViewHolder inflates
 * an ad card for that type, and onBindViewHolder fills it from nativeAdList using the shared
 * ad_position counter. Non-null entries get a title, a thumbnail and, when flag is "1", a price or
 * status control whose state comes from the Database. Click, add and remove listeners each receive
 * this adapter and the row's model.
 */
package com.telrira.tezexam.adapter;

import app.home.holder.MockCategoryAddListener;
import app.home.holder.MockCategoryClickListener;
import app.home.holder.MockCategoryRemoveListener;
import app.home.holder.MockCategoryViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telrira.tezexam.model.MockCategoryModel;
import com.telrira.tezexam.nativeAd.NativeAdsViewHolder;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.Database;

import java.util.ArrayList;

public class MockCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Database database;
    /**
     * The owner inserts null where an ad should appear; every other entry must be non-null,
     * because binding reads its fields.
     */
    public ArrayList<MockCategoryModel> categoryList = new ArrayList<>();
    /**
     * Ads to rotate through the null slots. When it is empty, ad holders are populated with null.
     */
    public ArrayList<NativeAd> nativeAdList = new ArrayList<>();
    /**
     * Index of the next ad to show. It is shared by all ad slots and advanced on each ad bind, so
     * it is not tied to any one position.
     */
    public int ad_position = 0;
    public final String flag;
    public final int layoutId;
    public AlertDialog alertDialog;
    public final String mainCategoryId;
    public final String mainCategoryName;
    public final String mainCategoryPrice;
    public final String isPaid;
    public final String subcatId;
    public final String subcatName;
    public final String subcatPrice;
    /**
     * layoutId is inflated for category rows and is also compared in onCreateViewHolder to pick
     * the ad card layout.
     */
    public MockCategoryAdapter(Context context, int layoutId, String flag, String mainCategoryId, String mainCategoryName, String mainCategoryPrice, String isPaid, String subcatId, String subcatName, String subcatPrice) {
        this.context = context;
        this.database = new Database(context);
        this.layoutId = layoutId;
        this.flag = flag;
        this.mainCategoryId = mainCategoryId;
        this.mainCategoryName = mainCategoryName;
        this.mainCategoryPrice = mainCategoryPrice;
        this.isPaid = isPaid;
        this.subcatId = subcatId;
        this.subcatName = subcatName;
        this.subcatPrice = subcatPrice;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the entry is null. An out-of-range position throws
        // here, just as it would in binding.
        MockCategoryModel model = categoryList.get(position);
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
            MockCategoryViewHolder holder = (MockCategoryViewHolder) holder_;
            MockCategoryModel model = categoryList.get(i);
            holder.titleText.setText(model.getCategory());
            String catImage = model.getImage();
            if (catImage.startsWith("http")) {
                holder.thumbnail.setImageURI(catImage);
            } else {
                String url = Constant.BASE_URL + catImage;
                holder.thumbnail.setImageURI(url);
            }

            // Price controls appear only when all three hold: flag is "1", the paid field is the
            // literal string "null", and price is not "0". For example, flag "1", is_paid "null"
            // and price "49" show layoutMiddle, while the same row with price "0" hides it.
            if (flag.equals("1") && model.getIs_paid().equals("null") && !model.getPrice().equals("0")) {
                holder.layoutMiddle.setVisibility(View.VISIBLE);
                // When no subcategory with this c_id is stored, statusText hides and layoutBottom
                // shows the rupee price. Once it is stored, layoutBottom hides and statusText
                // shows instead.
                if (!database.existsQuizSubcat(model.getC_id())) {
                    holder.statusText.setVisibility(View.GONE);
                    holder.layoutBottom.setVisibility(View.VISIBLE);
                    String price = "₹ " + model.getPrice();
                    holder.detailText.setText(price);
                } else {
                    holder.layoutBottom.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.layoutMiddle.setVisibility(View.GONE);
            }

            // Listeners are rebuilt on every bind, so a recycled holder does not keep the previous
            // row's model. The add and remove listeners also get the position i as it was at bind
            // time.
            MockCategoryClickListener listener = new MockCategoryClickListener(this, model);
            holder.layoutTop.setOnClickListener(listener);
            holder.statusText.setOnClickListener(new MockCategoryRemoveListener(this, model, i));
            holder.layoutBottom.setOnClickListener(new MockCategoryAddListener(this, model,i));

        } else if (itemViewType == 1) {
            // Ads go out in order through ad_position. Once it reaches the list size, it wraps
            // back to the first ad. A slot that is bound again takes the next ad, not the one it
            // showed before.
            if (nativeAdList.size() > 0) {
                if (ad_position >= nativeAdList.size()) {
                    ad_position = 0;
                }
                NativeAdsViewHolder holder = (NativeAdsViewHolder) holder_;
                // With two ads and three ad slots bound in order, the slots show ads 0, 1 and then
                // 0 again.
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
        // value falls through to a category row built from layoutId.
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
                return new MockCategoryViewHolder(itemView);
            case 1:
                // Native ad card matching the item layout
                if (layoutId==2131558515)
                    itemType = 2131558594;
                else
                    itemType = 2131558595;
                View itemView1 = LayoutInflater.from(context).inflate(itemType, parent, false);
                return new NativeAdsViewHolder(itemView1);
        }
        View defaultView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MockCategoryViewHolder(defaultView);
    }
}
