/*
 * Binds one native ad to a RecyclerView card. The constructor finds the ad view and card by
 * numeric id and registers each asset view with the NativeAdView. populateNativeAdView later reads
 * those views back through the matching getters, fills them from an ad, and finally passes the ad
 * to setNativeAd. Because of this the registration in the constructor must happen before any
 * populate call. When a null ad is passed, the whole card is hidden instead.
 */
package com.telrira.tezexam.nativeAd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdsViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdView nativeAdView;
    public final CardView cardView;

    public NativeAdsViewHolder(View itemView) {
        super(itemView);
        // The ad view must be found in the inflated layout, since every following line calls into
        // it; findViewById returns null when an id is absent.
        nativeAdView = itemView.findViewById(2131361883);
        cardView = itemView.findViewById(2131362016);

        // Each asset view is registered under its role so the SDK can tie clicks and impressions
        // to it; the getters in populateNativeAdView return these same views and cast them to
        // TextView, Button, ImageView or RatingBar, so each layout view must be of that kind.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(2131361879));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(2131361877));
        nativeAdView.setBodyView(nativeAdView.findViewById(2131361875));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(2131361876));
        nativeAdView.setIconView(nativeAdView.findViewById(2131361878));
        nativeAdView.setPriceView(nativeAdView.findViewById(2131361880));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(2131361881));
        nativeAdView.setStoreView(nativeAdView.findViewById(2131361882));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(2131361873));

    }

    /**
     * A null ad hides the card with GONE so it takes no space. A non-null ad always sets headline,
     * body and call to action, then shows or hides each optional asset in turn, and only then
     * hands the ad to the view.
     */
    public void populateNativeAdView(NativeAd nativeAd){
        if (nativeAd == null) {
            // For simplicity we will hide the card for now
            cardView.setVisibility(View.GONE);
        } else {
            // We have valid ad to display, populate it
            cardView.setVisibility(View.VISIBLE);

            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // Absent optional assets use INVISIBLE rather than GONE, so their slots keep layout
            // space and the card keeps the same shape from ad to ad.
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null) {
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            // Visibility is set on both branches because a recycled view may still show the
            // previous ad's price.
            if (nativeAd.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }

            // Same pattern as price: a null store hides the view, otherwise the text is set and
            // shown.
            if (nativeAd.getStore() == null) {
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            }

            // The rating comes back as a Double and is converted with floatValue for the
            // RatingBar, so 4.5 is shown as 4.5f.
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // A missing advertiser hides its view; otherwise the name is set and the view is
            // shown.
            if (nativeAd.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            nativeAdView.setNativeAd(nativeAd);
        }
    }

}
