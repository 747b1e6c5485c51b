package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zzbb;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.internal.ads.zzavt;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzfmp;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfnr;
import com.google.android.gms.internal.consent_sdk.h_2;
import com.google.android.gms.internal.consent_sdk.i_2;
import com.google.android.gms.internal.consent_sdk.zzbv;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.telrira.tezexam.activity.EbookWebActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;
import com.telrira.tezexam.utils.YTubePlayerView;

import java.util.Locale;

/**
 * One client serves several unrelated hosts. pageType picks the behaviour in every callback and
 * fixes what host is cast to: 0 EbookWebActivity, 1 PrimeStuffWebActivity, 2 YTubePlayerView, 3
 * zzu, 4 zzfmt, 5 zzbv. A host of the wrong type throws ClassCastException at the first callback
 * that casts it.
 */
public final class MultiWebViewClient extends WebViewClient {

    public final Object host;
    public final int pageType;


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
                // A finished page with content height 0 rendered nothing, so it is reloaded. There
                // is no retry count, and the progress dialog is dismissed only once a non-empty
                // page finishes.
                if (view.getContentHeight() == 0) {
                    view.reload();
                } else {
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
                if (view.getContentHeight() == 0) {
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
            case 5: {
                //noinspection ConstantConditions
                zzbv activity = ((zzbv) host);
                // c is set only here, so the log line is written on the first finish and not on
                // later ones.
                if (!activity.c) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    activity.c = true;
                }
                break;
            }
            default:
                super.onPageFinished(view, url);
                break;
        }
    }


    /**
     * For pageType 3 the newer error overload does not call super. For types that do reach super,
     * the framework forwards only main-frame errors to this overload.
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
            case 5:
                //noinspection ConstantConditions
                i_2 activity = ((zzbv) host).b;
                // Locale.US keeps %d as ASCII digits on every device locale. For example,
                // errorCode -2 gives "WebResourceError(-2, <failingUrl>, <description>)".
                final String summary = String.format(Locale.US,
                        "WebResourceError(%d, %s): %s", errorCode, failingUrl, description);
                final zzg formError = new zzg(
                        2,
                        summary);
                h_2 loadCallback =
                        (h_2) activity.g.i.getAndSet(null);
                if (loadCallback != null) {
                    loadCallback.onConsentFormLoadFailure(formError.zza());
                }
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
            case 3: {
                //noinspection ConstantConditions
                zzu activity = (zzu) host;
                boolean result = false;
                if (!url.startsWith(activity.zzq())) {
                    if (url.startsWith("gmsg://noAdLoaded")) {
                        if (activity.l != null) {
                            // Each remote call has its own try, so a RemoteException from the
                            // first still lets the second run.
                            try {
                                activity.l.zzf(zzfdp.zzd(3, null, null));
                            } catch (RemoteException e) {
                                zzo.zzl("#007 Could not call remote method.", e);
                            }
                        }
                        if (activity.l != null) {
                            try {
                                activity.l.zze(3);
                            } catch (RemoteException e) {
                                zzo.zzl("#007 Could not call remote method.", e);
                            }
                        }
                        activity.a(0);
                    } else if (url.startsWith("gmsg://scriptLoadFailed")) {
                        if (activity.l != null) {
                            try {
                                activity.l.zzf(zzfdp.zzd(1, null, null));
                            } catch (RemoteException ec) {
                                zzo.zzl("#007 Could not call remote method.", ec);
                            }
                        }
                        if (activity.l != null) {
                            try {
                                activity.l.zze(0);
                            } catch (RemoteException es) {
                                zzo.zzl("#007 Could not call remote method.", es);
                            }
                        }
                        activity.a(0);
                    } else if (url.startsWith("gmsg://adResized")) {
                        if (activity.l != null) {
                            try {
                                activity.l.zzi();
                            } catch (RemoteException e) {
                                zzo.zzl("#007 Could not call remote method.", e);
                            }
                        }
                        // A missing or empty height leaves 0, and a non-numeric or
                        // out-of-int-range value is swallowed and also leaves 0. The number passed
                        // to a() is what zzf.zzC returns with activity.d, not the raw parameter.
                        // Example: "height=250" passes 250 to zzC, while "height=abc" calls a(0).
                        String heightParameter = Uri.parse(url).getQueryParameter("height");

                        int height = 0;
                        if (!TextUtils.isEmpty(heightParameter)) {
                            zzbb.zzb();
                            try {
                                height = zzf.zzC(activity.d, Integer.parseInt(heightParameter));
                            } catch (NumberFormatException ignored) {

                            }
                        }
                        activity.a(height);
                    } else if (!url.startsWith("gmsg://")) {
                        if (activity.l != null) {
                            try {
                                activity.l.zzc();
                                activity.l.zzh();
                            } catch (RemoteException e) {
                                zzo.zzl("#007 Could not call remote method.", e);
                            }
                        }
                        Context context = activity.d;
                        // When m is present the URI may be rewritten first. If zzavt is thrown,
                        // uri keeps the originally parsed value.
                        if (activity.m != null) {
                            Uri uri = Uri.parse(url);
                            try {
                                uri = activity.m.zza(uri, context, null,
                                        null);
                            } catch (zzavt e) {
                                zzo.zzk("Unable to process ad data", e);
                            }

                            url = uri.toString();
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    }
                    result = true;
                }
                return result;
            }
            case 5: {
                String url1 = url;
                boolean result = false;
                if (url1 != null && url1.startsWith("consent://")) {
                    //noinspection ConstantConditions
                    zzbv activity5 = ((zzbv) host);
                    activity5.b.a(url1);
                    result = true;
                }
                return result;
            }
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * For pageTypes other than 5, super hands the request to the String overload. That keeps cases
     * 0–3 working on devices that call only this overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.pageType) {
            case 5: {
                String url1 = request.getUrl().toString();
                boolean result = false;
                if (url1 != null && url1.startsWith("consent://")) {
                    //noinspection ConstantConditions
                    zzbv activity5 = ((zzbv) host);
                    activity5.b.a(url1);
                    result = true;
                }
                return result;
            }
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        switch (this.pageType) {
            case 5: {
                if (url != null && url.startsWith("consent://")) {
                    //noinspection ConstantConditions
                    zzbv activity = ((zzbv) host);
                    activity.b.a(url);
                }
                break;
            }
            default:
                super.onLoadResource(view, url);
                break;
        }

    }


    /**
     * This overload fires for subresource errors too, not only the main frame. Case 3 sends the
     * same 1-then-0 pair as scriptLoadFailed.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.pageType) {
            case 3: {
                //noinspection ConstantConditions
                zzu activity = (zzu) host;
                if (activity.l != null) {
                    try {
                        activity.l.zzf(zzfdp.zzd(1, null, null));
                    } catch (RemoteException e) {
                        zzo.zzl("#007 Could not call remote method.", e);
                    }
                }
                if (activity.l != null) {
                    try {
                        activity.l.zze(0);
                    } catch (RemoteException e) {
                        zzo.zzl("#007 Could not call remote method.", e);
                    }
                }
                break;
            }
            default:
                super.onReceivedError(view, request, error);
                break;
        }
    }


    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (pageType) {
            case 4: {
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                @SuppressWarnings("ConstantConditions")
                zzfmp bridge = (zzfmt) this.host;
                WebView webView = bridge.zza();
                // Reference comparison: the bridge is reset only if the dead renderer belonged to
                // the WebView it holds.
                if (webView == view) {
                    String diagnosticString = "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.";
                    Log.w("NativeBridge", diagnosticString);
                    bridge.b = new zzfnr(null);
                }
                // destroy() runs whether or not the bridge matched, because a WebView whose
                // renderer is gone is unusable.
                view.destroy();
                return true;
            }
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }
}
