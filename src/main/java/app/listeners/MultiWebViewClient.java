package app.listeners;

import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrira.tezexam.activity.EbookWebActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;
import com.telrira.tezexam.utils.YTubePlayerView;

/**
 * One client serves several unrelated hosts. pageType picks the behaviour in every callback and
 * fixes what host is cast to: 0 EbookWebActivity, 1 PrimeStuffWebActivity, 2 YTubePlayerView. A
 * host of the wrong type throws ClassCastException at the first callback that casts it.
 */
public final class MultiWebViewClient extends WebViewClient {

    public final Object host;
    public final int pageType;

    private boolean reloadedEmptyPage;


    /**
     * Nothing checks that host matches pageType here. The mismatch only shows up later, inside a
     * callback.
     */
    public MultiWebViewClient(Object host, int pageType) {
        this.pageType = pageType;
        this.host = host;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.pageType) {
            case 0: {
                //noinspection ConstantConditions
                EbookWebActivity activity = (EbookWebActivity) host;
                super.onPageFinished(view, url);
                // A finished page with content height 0 rendered nothing, so it is reloaded once.
                // The progress dialog is dismissed when a non-empty page finishes or the reload
                // also comes back empty.
                if (view.getContentHeight() == 0 && !reloadedEmptyPage) {
                    reloadedEmptyPage = true;
                    view.reload();
                } else {
                    reloadedEmptyPage = false;
                    // A javascript: URL runs in the loaded page and removes the first element
                    // whose class attribute is exactly this string. If none matches, the script
                    // fails inside the page with no effect on the Java side.
                    String javascript = "javascript:(function() {" +
                            "document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()";
                    view.loadUrl(javascript);
                    activity.progressDialog.dismiss();
                }
                break;
            }
            case 1:
                super.onPageFinished(view, url);
                if (view.getContentHeight() == 0 && !reloadedEmptyPage) {
                    reloadedEmptyPage = true;
                    view.reload();
                }
                break;
            // Case 2 does not call super. Finishing here only hides page sections and swaps the
            // progress view for the player.
            case 2: {
                //noinspection ConstantConditions
                YTubePlayerView activity = (YTubePlayerView) host;
                activity.hideSomeSectionOfBlog(view);
                activity.scheduleHideContent(view);
                activity.rlProgress.setVisibility(View.GONE);
                activity.yPlayerView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                super.onPageFinished(view, url);
                break;
        }
    }


    /**
     * The newer error overload calls super, and the framework forwards only main-frame errors to
     * this overload.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (this.pageType) {
            case 0:
                //noinspection ConstantConditions
                super.onReceivedError(view, errorCode, description, failingUrl);
                ((EbookWebActivity) host).progressDialog.dismiss();
                break;
            case 2:
                view.getSettings();
                String header = "<h1 style = 'text-align: center' >Something went wrong, try again.</h1>";
                // Replaces the failed page with an inline message instead of the browser error
                // page.
                view.loadData(header, "text/html", "UTF-8");
                break;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                break;
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the WebView does not load the URL itself.
        switch (this.pageType) {
            case 0: {
                view.loadUrl(url);
                return true;
            }
            case 1:
                // .pdf links go to the activity, which checks permissions before handling them.
                // endsWith is case-sensitive and sees the query string, so "a.PDF" or "a.pdf?x=1"
                // load in the view instead.
                if (url.endsWith(".pdf")) {
                    //noinspection ConstantConditions
                    PrimeStuffWebActivity activity = (PrimeStuffWebActivity) host;
                    activity.url = url;
                    activity.checkPermissions();
                } else {
                    view.loadUrl(url);
                }
                return true;
            case 2:
                // Case 2 blocks every navigation away from the loaded page.
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * super hands the request to the String overload. That keeps cases 0–2 working on devices that
     * call only this overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.pageType) {
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        switch (this.pageType) {
            default:
                super.onLoadResource(view, url);
                break;
        }

    }


    /**
     * This overload fires for subresource errors too, not only the main frame.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.pageType) {
            default:
                super.onReceivedError(view, request, error);
                break;
        }
    }


    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (pageType) {
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }
}
