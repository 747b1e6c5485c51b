package com.google.android.exoplayer2.source.dash;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.zzaqf;
import com.google.android.gms.internal.ads.zzaqk;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzcai;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzfpa;
import com.google.android.gms.internal.ads.zzgcx;
import com.google.android.gms.internal.auth_api.zbat;
import com.google.android.gms.internal.auth_api.zbau;
import com.google.android.gms.internal.auth_api.zbaz;
import com.google.android.gms.internal.auth_api.zbv;
import com.google.android.gms.internal.consent_sdk.zzdr;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.gson.internal.ObjectConstructor;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAdListener;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.HttpMethod;

import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.tools.shell.Global;

/**
 * Each method casts delegate to the one type it serves, so it may only be called on an instance
 * built with that delegate; any other call throws ClassCastException. Methods that switch on kind
 * pick both the delegate type and the behaviour from it.
 */
public final class i_2 implements LoaderErrorThrower, com.google.android.exoplayer2.video.k_2, zzaqf,
	zzfpa, zzgcx, com.google.android.gms.auth.a_2, zaj, RemoteCall, zzdr, ShadowViewDelegate,
	OnApplyWindowInsetsListener, ViewOverlayImpl, ObjectConstructor, OnUserEarnedRewardListener,
	ViewPropertyAnimatorUpdateListener, EbmlProcessor, OnDelegateCreatedListener, InternalCache,
	ContextAction, DataEncoder {

	public final int kind;
	public Object delegate;

	/**
	 * Leaves delegate null, so every method that casts and uses delegate fails until it is
	 * assigned.
	 */
	public i_2() {
		kind = 11;
	}

	@Override
	public void a(H1.f_2 callback)
	{
		callback.onDefaultDisplayChanged(((WindowManager)delegate).getDefaultDisplay());
	}

	@Override
	public void accept(Object obj1, Object obj2) throws RemoteException {
		zbat api = (zbat) this.delegate;

		com.google.android.gms.internal.auth_api.g_2 listenerHolder =
				new com.google.android.gms.internal.auth_api.g_2(api, (TaskCompletionSource) obj2);
		((zbv)((zbau)obj1).getService()).zbd(listenerHolder,
				api.j,
				zbaz.zba(((zbau)obj1).getContext()));
	}

	@Override
	public void add(Drawable drawable) {
		((ViewOverlay) delegate).add(drawable);
	}

	/**
	 * Returns the names that follow the prefix in matching metadata keys, in the bundle's key
	 * order, which is not guaranteed. For example, the key "com.google.firebase.components:a.b.C"
	 * with the registrar value yields "a.b.C". A missing PackageManager, service info or metadata
	 * gives an empty list instead of an exception.
	 */
	public List discoverComponentRegistrars(Object context1) {
		Context context = (Context) context1;
		Class<?> registrarClass = (Class<?>) this.delegate;

		BaseBundle bundle = null;
		try {
			PackageManager pm = context.getPackageManager();
			if (pm == null) {
				Log.w("ComponentDiscovery", "Context has no PackageManager.");
			} else {
				ServiceInfo info =
						pm.getServiceInfo(
								new ComponentName(context, registrarClass), PackageManager.GET_META_DATA);
				if (info == null) {
					Log.w("ComponentDiscovery", registrarClass + " has no service info.");
				} else {
					bundle = info.metaData;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("ComponentDiscovery", "Application info not found.");
		}
		if (bundle == null) {
			Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
			return Collections.emptyList();
		}
		List<String> names = new ArrayList<>();
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			// Both the key prefix and the exact value must match; any other metadata entry is
			// skipped.
			if ("com.google.firebase.components.ComponentRegistrar".equals(value)
					&& key.startsWith("com.google.firebase.components:")) {
				names.add(key.substring(("com.google.firebase.components:").length()));
			}
		}
		return names;
	}

	@Override
	public void binaryElement(int i, int i1, ExtractorInput extractorInput) throws IOException {
		((MatroskaExtractor) delegate).binaryElement(i, i1, extractorInput);
	}

	@Override
	public Object construct() {
		Constructor<?> constructor = (Constructor<?>)delegate;
		try {
			return constructor.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(
					"Failed to invoke " + constructor + " with no args", e);
		} catch (InvocationTargetException e) {
			// The constructor's own exception is passed on as the cause instead of the reflective
			// wrapper.
			throw new RuntimeException(
					"Failed to invoke " + constructor + " with no args", e.getTargetException());
		} catch (IllegalAccessException e) {
			// An access failure surfaces as an AssertionError, not a RuntimeException.
			throw new AssertionError(e);
		}
	}

	@Override
	public void encode(Object obj, Writer writer) throws IOException {
		JsonDataEncoderBuilder builder = (JsonDataEncoderBuilder) delegate;
		p3.d_2 encoderContext = new p3.d_2(writer, builder.a, builder.b, builder.c, builder.d);
		encoderContext.b(obj, false);
		encoderContext.c();
		encoderContext.c.flush();
	}

	@Override
	public void endMasterElement(int i) throws ParserException {
		((MatroskaExtractor)delegate).endMasterElement(i);
	}

	@Override
	public void floatElement(int i, double v) throws ParserException {
		((MatroskaExtractor)delegate).floatElement(i, v);
	}

	@Override
	public Response get(Request request) {
		Cache cache = (Cache) this.delegate;
		String key = Cache.key(request.url());
		DiskLruCache.Snapshot snapshot;
		okhttp3.a_2 entry;
		try {
			snapshot = cache.b.get(key);
			if (snapshot == null) {
				return null;
			}
		} catch (IOException e) {
			// Give up because the cache cannot be read.
			return null;
		}
		try {
			entry = new okhttp3.a_2(snapshot.getSource(0));
		} catch (IOException e) {
			// The snapshot is closed here because no response body exists yet to own it. Without
			// this the cache entry stays open.
			Util.closeQuietly(snapshot);
			return null;
		}
		String url = entry.a;
		String requestMethod = entry.c;
		Headers varyHeaders = entry.b;
		Headers responseHeaders = entry.g;
		String contentType = responseHeaders.get("Content-Type");
		String contentLength = responseHeaders.get("Content-Length");
		Request cacheRequest = new Request.Builder()
				.url(url)
				.method(requestMethod, null)
				.headers(varyHeaders)
				.build();
		Response response = new Response.Builder()
				.request(cacheRequest)
				.protocol(entry.d)
				.code(entry.e)
				.message(entry.f)
				.headers(responseHeaders)
				.body(new o4.e_2(snapshot, contentType, contentLength))
				.handshake(entry.h)
				.sentRequestAtMillis(entry.i)
				.receivedResponseAtMillis(entry.j)
				.build();
		// The cached entry only answers a request with the same URL, method and varying headers
		if (!(url.equals(request.url().toString())
				&& requestMethod.equals(request.method())
				&& HttpHeaders.varyMatches(response, varyHeaders, request))) {
			Util.closeQuietly(response.body());
			return null;
		}
		return response;
	}

	@Override
	public int getElementType(int i) {
		return ((MatroskaExtractor)delegate).getElementType(i);
	}

	@Override
	public float getRadius() {
		// For example, a size of 56 gives a radius of 28.0.
		return ((FloatingActionButton)this.delegate).getSizeDimension() / 2.0f;
	}

	@Override
	public void integerElement(int i, long l) throws ParserException {
		((MatroskaExtractor)delegate).integerElement(i, l);
	}

	@Override
	public boolean isCompatPaddingEnabled() {
		return ((FloatingActionButton)delegate).p;
	}

	@Override
	public boolean isConnected() {
		return ((zabe)delegate).isConnected();
	}

	@Override
	public boolean isLevel1Element(int i) {
		return ((MatroskaExtractor)delegate).isLevel1Element(i);
	}

	@Override
	public void maybeThrowError() throws IOException {
		DashMediaSource manifest = (DashMediaSource) this.delegate;
		// The loader's error is thrown first; the stored error J is thrown only if the loader has
		// none.
		manifest.H.maybeThrowError();
		if (manifest.J != null) {
			throw manifest.J;
		}
	}

	@Override
	public void onAnimationUpdate(View animation) {
		WindowDecorActionBar actionBar = (WindowDecorActionBar) this.delegate;

		final View v = (View) actionBar.e.getParent();
		v.invalidate();
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		switch (kind) {
			case 13:
				ScrimInsetsFrameLayout delegate = (ScrimInsetsFrameLayout) this.delegate;

				android.graphics.Rect insetForeground = delegate.b;
				if (insetForeground == null) {
					insetForeground = delegate.b = new android.graphics.Rect();
				}
				insetForeground.set(
						insets.getSystemWindowInsetLeft(),
						insets.getSystemWindowInsetTop(),
						insets.getSystemWindowInsetRight(),
						insets.getSystemWindowInsetBottom());
				delegate.onInsetsChanged(insets);
				// Drawing is skipped when there are no system insets or when a is null.
				delegate.setWillNotDraw(!insets.hasSystemWindowInsets() || delegate.a == null);
				ViewCompat.postInvalidateOnAnimation(delegate);

				// The insets are consumed, so children of this layout do not receive them again.
				return insets.consumeSystemWindowInsets();
			case 15:
				BaseTransientBottomBar delegate1 = (BaseTransientBottomBar) this.delegate;
				// The top inset is not stored, and the insets are returned unconsumed, so later
				// listeners still see them.
				delegate1.o = insets.getSystemWindowInsetBottom();
				delegate1.p = insets.getSystemWindowInsetLeft();
				delegate1.q = insets.getSystemWindowInsetRight();
				delegate1.e();

				return insets;
			default: {
				androidx.appcompat.app.d_2 delegate2 = (androidx.appcompat.app.d_2) this.delegate;

				final int oldTop = insets.getSystemWindowInsetTop();
				int newTop = insets.getSystemWindowInsetTop();
				boolean showStatusGuard = false;
				if (delegate2.A != null
						&& delegate2.A.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams mlp =
							(ViewGroup.MarginLayoutParams) delegate2.A.getLayoutParams();
					boolean mlpChanged = false;
					if (delegate2.A.isShown()) {
						if (delegate2.i0 == null) {
							delegate2.i0 = new Rect();
							delegate2.j0 = new Rect();
						}
						final Rect insetsRect = delegate2.i0;
						final Rect localInsets = delegate2.j0;
						insetsRect.set(
								insets.getSystemWindowInsetLeft(),
								insets.getSystemWindowInsetTop(),
								insets.getSystemWindowInsetRight(),
								insets.getSystemWindowInsetBottom());
						ViewUtils.computeFitSystemWindows(delegate2.G, insetsRect, localInsets);
						final int top = insetsRect.top;
						final int left = insetsRect.left;
						final int right = insetsRect.right;
						final WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(delegate2.G);
						final int rootLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
						final int rootRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
						// Layout params are reassigned only when a margin really changed, because
						// setLayoutParams requests a new layout.
						if (mlp.topMargin != top || mlp.leftMargin != left || mlp.rightMargin != right) {
							mlp.topMargin = top;
							mlp.leftMargin = left;
							mlp.rightMargin = right;
							mlpChanged = true;
						}
						final Context context = delegate2.p;
						// The guard view is created only once the top inset is positive. It starts
						// GONE and is appended last, so it draws above earlier children. Its
						// visibility is settled after this block.
						if (top > 0 && delegate2.I == null) {
							delegate2.I = new View(context);
							delegate2.I.setVisibility(View.GONE);
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT, mlp.topMargin,
									Gravity.TOP | Gravity.LEFT);
							params.leftMargin = rootLeft;
							params.rightMargin = rootRight;
							delegate2.G.addView(delegate2.I, -1, params);
						} else if (delegate2.I != null) {
							ViewGroup.MarginLayoutParams guardLp =
									(ViewGroup.MarginLayoutParams) delegate2.I.getLayoutParams();
							if (guardLp.height != mlp.topMargin || guardLp.leftMargin != rootLeft
									|| guardLp.rightMargin != rootRight) {
								guardLp.height = mlp.topMargin;
								guardLp.leftMargin = rootLeft;
								guardLp.rightMargin = rootRight;
								delegate2.I.setLayoutParams(guardLp);
							}
						}
						showStatusGuard = delegate2.I != null;
						// The colour is chosen only when the guard becomes visible, not on every
						// inset pass.
						if (showStatusGuard && delegate2.I.getVisibility() != View.VISIBLE) {
							View guard = delegate2.I;
							// 0x2000 marks a light status bar
							guard.setBackgroundColor((ViewCompat.getWindowSystemUiVisibility(guard) & 0x2000) != 0
									? ContextCompat.getColor(context,
											androidx.appcompat.R_2.color.abc_decor_view_status_guard_light)
									: ContextCompat.getColor(context,
											androidx.appcompat.R_2.color.abc_decor_view_status_guard));
						}
						// When the guard is shown and N is false, the top inset is passed on as 0.
						if (!delegate2.N && showStatusGuard) {
							newTop = 0;
						}
					} else if (mlp.topMargin != 0) {
						mlpChanged = true;
						mlp.topMargin = 0;
					}
					if (mlpChanged) {
						delegate2.A.setLayoutParams(mlp);
					}
				}
				if (delegate2.I != null) {
					delegate2.I.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
				}

				WindowInsetsCompat newInsets;
				// A new insets object is made only when the top changed; otherwise the caller's
				// instance is passed through.
				if (oldTop != newTop) {
					newInsets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop,
							insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
				} else {
					newInsets = insets;
				}

				// Now apply the insets on our view
				return ViewCompat.onApplyWindowInsets(v, newInsets);
			}
		}
	}

	@Override
	public void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
		DeferredLifecycleHelper helper = (DeferredLifecycleHelper) this.delegate;
		// a is assigned before the queued actions run, so they can use it. The queue is then
		// cleared, so each action runs once.
		helper.a = lifecycleDelegate;
		Iterator iterator = helper.c.iterator();
		while (iterator.hasNext()) {
			((k2.e_2) iterator.next()).zab();
		}
		helper.c.clear();
		helper.b = null;
	}

	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		// kind 18 goes to the v2000 listener; every other kind goes to the v2100 one.
		switch (kind) {
			case 18:
				((ScarRewardedAdListener)this.delegate).b.onUserEarnedReward();
				break;
			default:
				((com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAdListener)delegate).b.onUserEarnedReward();
				break;

		}
	}

	@Override
	public CacheRequest put(Response response) {
		Cache cache = (Cache) this.delegate;
		String requestMethod = response.request().method();
		// Methods that invalidate the cache drop any stored entry for the URL. A failed removal is
		// ignored, and nothing is cached either way.
		if (HttpMethod.invalidatesCache(response.request().method())) {
			try {
				cache.b.remove(Cache.key(response.request().url()));
			} catch (IOException ignored) {
				// The cache cannot be written.
			}
			return null;
		}
		// Only GET responses are cached.
		if (!requestMethod.equals("GET")) {
			return null;
		}
		// A response that varies on all headers can never match a later request, so it is not
		// stored.
		if (HttpHeaders.hasVaryAll(response)) {
			return null;
		}
		okhttp3.a_2 entry = new okhttp3.a_2(response);
		DiskLruCache.Editor editor = null;
		try {
			editor = cache.b.edit(Cache.key(response.request().url()));
			// edit returns null while another edit of the same entry is in progress; caching is
			// skipped then.
			if (editor == null) {
				return null;
			}
			entry.c(editor);
			return new o4.c(cache, editor);
		} catch (IOException e) {
			// The edit is aborted so a half-written entry is not left in the cache. A second
			// failure while aborting is ignored.
			if (editor != null) {
				try {
					editor.abort();
				} catch (IOException ignored) {
				}
			}
			return null;
		}
	}

	@Override
	public void remove(Drawable drawable) {
		((ViewOverlay)delegate).remove(drawable);
	}

	@Override
	public Object run(org.mozilla.javascript.Context context) {
		// kind 27 runs the script in the context's global scope and returns that scope. Every
		// other kind initialises the Global and returns null.
		switch (kind) {
			default:
				((Global) this.delegate).init(context);
				return null;
			case 27:
				ScriptableObject scope = ScriptRuntime.getGlobal(context);
				((Script) this.delegate).exec(context, scope);
				return scope;
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		// A null drawable is ignored, so the current background stays.
		if (drawable != null) {
			FloatingActionButton.a((FloatingActionButton) this.delegate, drawable);
		}
	}

	@Override
	public void setShadowPadding(int left, int top, int right, int bottom) {
		FloatingActionButton delegate = (FloatingActionButton) this.delegate;
		delegate.q.set(left, top, right, bottom);

		final int padding = delegate.n;
		// The view padding is the shadow padding plus n on each side. For example, left 4 with n 8
		// gives 12.
		delegate.setPadding(left + padding, top + padding, right + padding, bottom + padding);
	}

	@Override
	public void startMasterElement(int i, long l, long l1) throws ParserException {
		((MatroskaExtractor)delegate).startMasterElement(i, l, l1);
	}

	@Override
	public void stringElement(int i, String s) throws ParserException {
		((MatroskaExtractor)delegate).stringElement(i, s);
	}

	@Override
	public void trackConditionalCacheHit() {
		Cache cache = (Cache) this.delegate;
		// The counters are changed under the cache's own lock, so readers that also lock the cache
		// see consistent values.
		synchronized (cache) {
			cache.k++;
		}
	}

	@Override
	public void trackResponse(CacheStrategy cacheStrategy) {
		Cache cache = (Cache) this.delegate;
		synchronized (cache) {
			cache.l++;
			if (cacheStrategy.networkRequest != null) {
				// If this is a conditional request, we'll increment hitCount if/when it hits.
				cache.e++;
			} else if (cacheStrategy.cacheResponse != null) {
				// This response uses the cache and not the network. That's a cache hit.
				cache.k++;
			}
		}
	}

	@Override
	public void unregister() {}

	@Override
	public void update(Response cached, Response network) {
		okhttp3.a_2 entry = new okhttp3.a_2(network);
		// This cast only holds for responses returned by get, whose body wraps the snapshot.
		DiskLruCache.Snapshot snapshot = ((o4.e_2) cached.body()).b;
		DiskLruCache.Editor editor = null;
		try {
			// snapshot.edit returns null if the entry changed after the snapshot was taken. The
			// stale update is then dropped silently.
			editor = snapshot.edit();
			if (editor != null) {
				entry.c(editor);
				editor.commit();
			}
		} catch (IOException e) {
			if (editor != null) {
				try {
					editor.abort();
				} catch (IOException ignored) {
				}
			}
		}
	}

	@Override
	public Object zza() {
		return new com.google.android.gms.internal.consent_sdk.d_2(
				((com.google.android.gms.internal.consent_sdk.c)delegate).b_2);
	}

	@Override
	public void zzb(int eventType, long startMillis, String message) {
		((zzk) delegate).l.zze(eventType, System.currentTimeMillis() - startMillis, message);
	}

	public i_2(Object delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public void remove(Request request) throws IOException {
		Cache cache = (Cache) this.delegate;
		String key = Cache.key(request.url());
		cache.b.remove(key);
	}

	/**
	 * Wraps the view's overlay, so add and remove act on that overlay.
	 */
	public i_2(View view) {
		this.kind = 14;
		this.delegate = view.getOverlay();
	}

	@Override
	public void zza(int eventType, long startMillis) {
		((zzk) delegate).l.zzd(eventType, System.currentTimeMillis() - startMillis);
	}

	@Override
	public void zzb(Object result) {
		switch (kind) {
			case 4: {
				int ignored = zze.zza;
				zzo.zze("Initialized webview successfully for SDKCore.");

				// Success is logged and recorded only while the flag is on.
				if ((Boolean) zzbd.zzc().zzb(zzbdc.zzjV)) {
					zzau signal = (zzau) delegate;
					zzaa.zzd(
							signal.p,
							null,
							"sgs",
							new Pair<>("se", "query_g"),
							new Pair<>("ad_format", AdFormat.BANNER.name()),
							new Pair<>("rtype", Integer.toString(6)),
							new Pair<>("scar", "true"),
							new Pair<>("sgi_rn", Integer.toString(signal.H.get())));
					// G records a success. The failure path in zza(Throwable) checks it and skips
					// its retries once G is true.
					signal.G.set(true);
				}
				break;
			}
			default:
                ((zzdel)this.delegate).zza((zzbk)result);
                break;
		}
	}

	@Override
	public void maybeThrowError(int chunkIndex) throws IOException {
		DashMediaSource manifest = (DashMediaSource) this.delegate;
		manifest.H.maybeThrowError(chunkIndex);
		if (manifest.J != null) {
			throw manifest.J;
		}
	}

	@Override
	public Object zza(IBinder iBinder) throws RemoteException {
		AccountChangeEventsResponse accountChangeEventsResponse =
				com.google.android.gms.internal.auth.zze.zzb(iBinder)
						.zzh((AccountChangeEventsRequest) this.delegate);
		zzl.d(accountChangeEventsResponse);
		return accountChangeEventsResponse.getEvents();
	}

	@Override
	public void zza(zzaqk event) {
		((zzcai) this.delegate).zzd(event);
	}

	@Override
	public String encode(Object obj) {
		final Writer writer = new StringWriter();
		try {
			encode(obj, writer);
		} catch (IOException ignored) {
		}
		return writer.toString();
	}

	@Override
	public void zza(Throwable throwable) {
		switch (kind) {
			case 4: {
				zzv.zzp().zzw(throwable, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
				zzau signal = (zzau) delegate;
				zzaa.zzd(
						signal.p,
						null,
						"sgf",
						new Pair<>("sgf_reason", throwable.getMessage()),
						new Pair<>("se", "query_g"),
						new Pair<>("ad_format", AdFormat.BANNER.name()),
						new Pair<>("rtype", Integer.toString(6)),
						new Pair<>("scar", "true"),
						new Pair<>("sgi_rn", Integer.toString(signal.H.get())));
				int ignored = zze.zza;
				zzo.zzh("Failed to initialize webview for loading SDKCore. ", throwable);

				// Retry only while the flag is on and no success has set G. A failure after a
				// success never retries.
				if ((Boolean) zzbd.zzc().zzb(zzbdc.zzjV) && !signal.G.get()) {
					// The counter is read and advanced in one step, so it grows on every failure
					// that reaches this check. With a limit of 3 from zzjW, retries run while the
					// previous count is 0, 1 or 2, so there are at most three retries.
					if (signal.H.getAndIncrement() < (Integer) zzbd.zzc().zzb(zzbdc.zzjW)) {
						signal.c();
					}
				}
				break;
			}
			default:
                ((zzdel)this.delegate).zzb(throwable.getMessage());
				break;
		}
	}
}
