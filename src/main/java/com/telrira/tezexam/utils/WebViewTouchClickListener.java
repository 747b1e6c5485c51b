package com.telrira.tezexam.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A WebView takes the touches on its content, so a plain click listener never fires. This touch
 * listener turns a single tap into callBack.isClicked() and leaves every touch to the WebView, so
 * scrolling still works.
 */
public class WebViewTouchClickListener implements View.OnTouchListener {

    public interface TouchClickCallBack {
        void isClicked();
    }

    private final GestureDetector gestureDetector;

    public WebViewTouchClickListener(Context context, final TouchClickCallBack callBack) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                callBack.isClicked();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }
}
