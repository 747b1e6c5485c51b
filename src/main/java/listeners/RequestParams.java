package listeners;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener of NativeAdsLoader. It keeps AdListener's defaults: a failed load leaves adList as
 * it is, so the lists simply show no ad rows.
 */
public final class RequestParams extends AdListener {
}
