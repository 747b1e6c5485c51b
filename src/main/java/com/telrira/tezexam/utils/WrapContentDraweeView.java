/*
 * Each URI set on the view gets a new Fresco controller that carries the shared
 * aspectRatioListener. When the final image arrives, the listener sets the view's aspect ratio
 * from the image's width and height, and the view sizes its free dimension from that ratio.
 */
package com.telrira.tezexam.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A SimpleDraweeView that takes the aspect ratio of the image it shows, so with a fixed width and
 * wrap_content height the whole image fits.
 */
public class WrapContentDraweeView extends SimpleDraweeView {

    /**
     * One listener serves every controller this view builds, because it keeps no per-image state.
     */
    private final BaseControllerListener<ImageInfo> aspectRatioListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            // A null info or a zero height would give no usable ratio (or a division by zero), so
            // the previous ratio stays.
            if (imageInfo != null && imageInfo.getHeight() > 0) {
                // For example, a 1200 by 800 image gives a ratio of 1.5.
                setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }
        }
    };

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // The current controller goes to the builder so that it can be reused instead of
        // allocating another.
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setCallerContext(callerContext)
                .setControllerListener(aspectRatioListener)
                .setOldController(getController())
                .build());
    }
}
