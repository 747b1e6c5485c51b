/*
 * ViewPager calls transformPage for each page as it scrolls: position 0 is centred, and -1 or 1 is
 * one page width off to the side. Pages within that range are scaled and shifted toward the
 * centre; pages outside it get only their alpha set.
 */
package com.telrira.tezexam.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages as they move away from the centre; with fade they also turn transparent.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    private final boolean fade;

    public ZoomOutPageTransformer(boolean fade) {
        this.fade = fade;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        if (position < -1 || position > 1) {
            // Off screen to either side.
            page.setAlpha(fade ? 0f : 1f);
        } else {
            // For example, position 0.1 gives a scale of 0.9, while position 0.5 is clamped to
            // 0.85.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float verticalMargin = pageHeight * (1 - scale) / 2;
            float horizontalMargin = pageWidth * (1 - scale) / 2;
            if (position < 0) {
                // The shift pulls the shrunken page back toward the centre, closing the gap that
                // scaling opens beside it.
                page.setTranslationX(horizontalMargin - verticalMargin / 2);
            } else {
                page.setTranslationX(-horizontalMargin + verticalMargin / 2);
            }
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Alpha maps scales from 0.85 to 1 linearly onto 0.5 to 1; for example, a scale of
            // 0.925 gives 0.75.
            page.setAlpha(fade ? MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA) : 1f);
        }
    }
}
