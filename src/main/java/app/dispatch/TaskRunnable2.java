package app.dispatch;

import app.home.callbacks.AdLoadCallback;
import app.rows.IconRowHolder;
import app.view.layout.ScrollHeaderBehavior;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;
import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.utils.PackageManagerHelper;

import bolts.CancellationToken;
import bolts.TaskCompletionSource;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.common.internal.Asserts;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.common.util.concurrent.ListenableFuture;
import com.unity3d.scar.adapter.v1920.scarads.ScarInterstitialAd;
import com.unity3d.scar.adapter.v1920.scarads.ScarRewardedAd;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * Runnable that bundles many unrelated jobs. kind picks the job in run(), and target, extra and
 * holder carry that job's inputs, with their types fixed by the kind. If a payload doesn't match
 * its kind, run() fails with ClassCastException.
 */
public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public Object target;
    public Object extra;
    public Object holder;

    /**
     * Leaves kind 0 and every payload null. Case 0 casts target to Callable, so the fields must be
     * set before this runs.
     */
    public TaskRunnable2() {
        this.kind = 0;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Completes a bolts task from a Callable. If the token is already cancelled, the
            // callable is never called. A CancellationException from the callable also maps to
            // cancelled rather than error, so it has to be caught before the general Exception.
            case 17:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) holder;
                CancellationToken cancellationToken = (CancellationToken) extra;
                if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
                    taskCompletionSource.setCancelled();
                    return;
                }
                try {
                    taskCompletionSource.setResult(((Callable) target).call());
                    return;
                } catch (CancellationException e) {
                    taskCompletionSource.setCancelled();
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setError(e);
                    return;
                }

            // Turns the four WorkManager constraint proxy receivers on or off from the intent
            // flags. A flag that is absent counts as off.
            case 16:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) holder;
                Context context = (Context) extra;
                Intent intent = (Intent) target;
                try {
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger.get().debug(ConstraintProxyUpdateReceiver.a, "Updating proxies: (BatteryNotLowProxy (" + booleanExtra + "), BatteryChargingProxy (" + booleanExtra2 + "), StorageNotLowProxy (" + booleanExtra3 + "), NetworkStateProxy (" + booleanExtra4 + "), ");
                    PackageManagerHelper.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, booleanExtra);
                    PackageManagerHelper.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, booleanExtra2);
                    PackageManagerHelper.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, booleanExtra3);
                    PackageManagerHelper.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, booleanExtra4);
                    return;
                } finally {
                    // This is in finally so the broadcast is finished even if a component toggle
                    // throws.
                    pendingResult.finish();
                }

            // Decodes a bitmap from a content Uri into the future. A null descriptor gives
            // FileNotFoundException, and content that won't decode gives IOException. The
            // descriptor is closed before the outcome is set.
            case 15:
                ResolvableFuture future = (ResolvableFuture) holder;
                try {
                    ParcelFileDescriptor openFileDescriptor = ((ContentResolver) target).openFileDescriptor((Uri) extra, "r");
                    if (openFileDescriptor == null) {
                        future.setException(new FileNotFoundException());
                        return;
                    }
                    Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor());
                    openFileDescriptor.close();
                    if (decodeFileDescriptor == null) {
                        future.setException(new IOException("File could not be decoded."));
                        return;
                    } else {
                        future.set(decodeFileDescriptor);
                        return;
                    }
                } catch (IOException e) {
                    future.setException(e);
                    return;
                }

            // The icon is applied only if the row still shows the label in target. A row that now
            // shows another label is left untouched.
            case 14:
                IconRowHolder row = (IconRowHolder) extra;
                ListenableFuture bitmapFuture = (ListenableFuture) holder;
                Bitmap loaded = null;
                if (TextUtils.equals((String) target, row.label.getText())) {
                    try {
                        loaded = (Bitmap) bitmapFuture.get();
                    } catch (InterruptedException | ExecutionException e) {
                    }
                    if (loaded != null) {
                        row.icon.setVisibility(0);
                        row.icon.setImageBitmap(loaded);
                        return;
                    }
                    // A failed, interrupted or null load hides the icon with INVISIBLE (4), not
                    // GONE, so the row keeps its layout space.
                    row.icon.setVisibility(4);
                    row.icon.setImageBitmap(null);
                    return;
                }
                return;

            // The assert throws on the main thread. An OOM while decoding is logged and leaves the
            // bitmap null, and the null is still posted. The descriptor is closed whether or not
            // decoding worked.
            case 13:
                Asserts.checkNotMainThread("LoadBitmapFromDiskRunnable can't be executed in the main thread");
                Uri uri = (Uri) target;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) extra;
                Bitmap bitmap = null;
                if (parcelFileDescriptor != null) {
                    try {
                        bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    } catch (OutOfMemoryError e) {
                        Log.e("ImageManager", "OOM while loading bitmap for uri: ".concat(String.valueOf(uri)), e);
                    }
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        Log.e("ImageManager", "closed failed", e);
                    }
                }
                // Only the posted object gets this latch, so await returns only after that object
                // counts it down. An interrupt ends the wait with a warning.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                ((ImageManager) holder).b.post(new com.google.android.gms.common.images.b(((ImageManager) holder), uri, bitmap, countDownLatch));
                try {
                    countDownLatch.await();
                    return;
                } catch (InterruptedException e) {
                    Log.w("ImageManager", "Latch interrupted while posting ".concat(String.valueOf(uri)));
                    return;
                }

            // Replays callbacks in order up to the stage in b. Above 0 gives onCreate, 2 adds
            // onStart, 3 onResume, 4 onStop and 5 onDestroy. For example, b = 3 gives onCreate,
            // onStart, onResume. onCreate gets the sub-bundle keyed by extra, or null when d is
            // null.
            case 12:
                androidx.constraintlayout.core.motion.utils.g_2 state = (androidx.constraintlayout.core.motion.utils.g_2) holder;
                LifecycleCallback callback = (LifecycleCallback) target;
                if (state.b > 0) {
                    Bundle bundle = (Bundle) state.d;
                    callback.onCreate(bundle != null ? bundle.getBundle((String) extra) : null);
                }
                if (state.b >= 2) {
                    callback.onStart();
                }
                if (state.b >= 3) {
                    callback.onResume();
                }
                if (state.b >= 4) {
                    callback.onStop();
                }
                if (state.b >= 5) {
                    callback.onDestroy();
                    return;
                }
                return;

            // Calls c once for each entry of d.d, with the same id and options each time. An empty
            // map does nothing.
            case 11:
                androidx.media.m_2 serviceImpl = (androidx.media.m_2) holder;
                Iterator it = serviceImpl.d.d.keySet().iterator();
                while (it.hasNext()) {
                    IBinder iBinder = (IBinder) it.next();
                    String id = (String) target;
                    Bundle options = (Bundle) extra;
                    serviceImpl.c((androidx.media.h_2) serviceImpl.d.d.get(iBinder), id, options);
                }
                return;

            // Cases 10 down to 3 start an ad load on the adapter class in target. Each case wraps
            // this runnable in an AdLoadCallback with its own kind.
            case 10:
                ((com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd) target).loadAd(new AdLoadCallback(this, 12));
                return;
            case 9:
                ((com.unity3d.scar.adapter.v2100.scarads.ScarInterstitialAd) target).loadAd(new AdLoadCallback(this, 11));
                return;
            case 8:
                ((com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAd) target).loadAd(new AdLoadCallback(this, 10));
                return;
            case 7:
                ((com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialAd) target).loadAd(new AdLoadCallback(this, 9));
                return;
            case 6:
                ((com.unity3d.scar.adapter.v1950.scarads.ScarRewardedAd) target).loadAd(new AdLoadCallback(this, 8));
                return;
            case 5:
                ((com.unity3d.scar.adapter.v1950.scarads.ScarInterstitialAd) target).loadAd(new AdLoadCallback(this, 7));
                return;
            case 4:
                ((ScarRewardedAd) target).loadAd(new AdLoadCallback(this, 5));
                return;
            case 3:
                ((ScarInterstitialAd) target).loadAd(new AdLoadCallback(this, 4));
                return;
            case 2:
                ((BadgeDrawable) holder).updateBadgeCoordinates((View) target, (FrameLayout) extra);
                return;

            // Fling loop. While the scroller is still moving, the header takes its current Y and
            // this runnable is reposted for the next animation frame. A null view or null scroller
            // ends the loop without snapping.
            case 1:
                View view = (View) extra;
                if (view != null) {
                    ScrollHeaderBehavior behavior = (ScrollHeaderBehavior) holder;
                    OverScroller overScroller = behavior.scroller;
                    if (overScroller != null) {
                        if (overScroller.computeScrollOffset()) {
                            behavior.setHeaderOffset((CoordinatorLayout) target, view, behavior.scroller.getCurrY());
                            ViewCompat.postOnAnimation(view, this);
                            return;
                        } else {
                            // Fling finished: snap and refresh the lifted state
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                            AppBarLayout app = (AppBarLayout) view;
                            baseBehavior.h((CoordinatorLayout) target, app);
                            if (app.isLiftOnScroll()) {
                                app.c(app.d(AppBarLayout.BaseBehavior.f((CoordinatorLayout) target)), !app.n);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;

            // The Callable's result is posted to holder's Handler. An exception from call is
            // swallowed and null is delivered, so null is all the consumer sees of a failure.
            case 0:
                Object result = null;
                try {
                    result = ((Callable) target).call();
                } catch (Exception e) {
                }
                DownloadProgressRunnable reply = new DownloadProgressRunnable(0, (ResultConsumer) ((Consumer) extra), result);
                ((Handler) holder).post(reply);
                return;

            // Handles every kind not listed above, including negative kinds. A canceled request
            // finishes without delivery. An intermediate response adds a marker and leaves the
            // request open, and only a final one finishes it with "done". A non-null holder
            // runnable runs after delivery.
            default:
                Request request = (Request) target;
                if (request.isCanceled()) {
                    request.b("canceled-at-delivery");
                    return;
                }
                Response response = (Response) extra;
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
                if (response.intermediate) {
                    request.addMarker("intermediate-response");
                } else {
                    request.b("done");
                }
                Runnable runnable = (Runnable) holder;
                if (runnable == null) {
                    return;
                }
                runnable.run();
                return;
        }
    }

    /**
     * Arguments come in holder, target, extra order.
     */
    public TaskRunnable2(Object holder, Object target, Object extra, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Arguments come in target, extra, holder order. The boolean only picks this overload.
     */
    public TaskRunnable2(Object target, Object extra, Object holder, int kind, boolean reversed) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Builds the kind 17 bolts job. A null token is never treated as cancelled.
     */
    public TaskRunnable2(CancellationToken token, TaskCompletionSource completionSource, Callable callable) {
        this.kind = 17;
        this.extra = token;
        this.holder = completionSource;
        this.target = callable;
    }
}
