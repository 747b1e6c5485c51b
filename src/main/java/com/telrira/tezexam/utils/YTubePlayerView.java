package com.telrira.tezexam.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.listeners.MultiWebViewClient;

/**
 * A WebView that plays a YouTube embed page. When the page has finished (MultiWebViewClient type
 * 2) the page's links away from the player are hidden, again a moment later for the parts the
 * player adds late, and rlProgress gives way to the player view.
 */
public class YTubePlayerView extends WebView {

    /** Hides the title bar, logo, share and "more videos" parts of the embed player. */
    private static final String HIDE_SCRIPT = "javascript:(function() {"
            + "var s = ['.ytp-chrome-top', '.ytp-youtube-button', '.ytp-watermark', '.ytp-pause-overlay', '.ytp-share-button', '.ytp-impression-link'];"
            + "for (var i = 0; i < s.length; i++) { var e = document.querySelectorAll(s[i]);"
            + " for (var j = 0; j < e.length; j++) { e[j].style.display = 'none'; } }"
            + "})()";

    public RelativeLayout rlProgress;
    public YTubePlayerView yPlayerView;

    public YTubePlayerView(Context context) {
        super(context);
    }

    public YTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInstanseOfActivity(Activity activity, RelativeLayout rlProgress, YTubePlayerView yPlayerView) {
        this.rlProgress = rlProgress;
        this.yPlayerView = yPlayerView;
        WebSettings settings = yPlayerView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        yPlayerView.setWebChromeClient(new WebChromeClient());
        yPlayerView.setWebViewClient(new MultiWebViewClient(this, 2));
    }

    public void hideSomeSectionOfBlog(WebView view) {
        view.loadUrl(HIDE_SCRIPT);
    }

    /** Runs the hiding again after the player has built its controls. */
    public void scheduleHideContent(final WebView view) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideSomeSectionOfBlog(view), 1500);
    }
}
