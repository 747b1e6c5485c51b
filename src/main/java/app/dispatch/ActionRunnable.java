package app.dispatch;

import app.home.callbacks.AdLoadCallback;
import app.listeners.ApiParams;
import app.media.BinderHolder;
import app.media.CallbackBinderWrapper;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.media.MediaBrowserCompatUtils;
import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.internal.ads.zzcdl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;

/**
 * kind picks the job in run(). The default kind runs this object as a Rhino ContextAction through
 * owner's ContextFactory.
 */
public final class ActionRunnable implements Runnable, ContextAction {
    public final int kind;
    public Object primary, owner, name, data, extra;

    /**
     * kind 3 reaches the default branch, so owner must hold a ContextFactory before run.
     */
    public ActionRunnable() {
        this.kind = 3;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Reports a precache cancellation. A reason from the first six cases maps to io,
            // network or policy, and any other reason maps to internal. A null reason throws
            // NullPointerException in the String switch. An empty cachedSrc or message is left
            // out.
            case 2:
                HashMap params = ApiParams.mapOf("event", "precacheCanceled");
                params.put("src", (String) owner);
                String cachedSrc = (String) name;
                if (!TextUtils.isEmpty(cachedSrc)) {
                    params.put("cachedSrc", cachedSrc);
                }
                String reason = (String) data;
                String type;
                switch (reason) {
                    case "expireFailed":
                    case "noCacheDir":
                        type = "io";
                        break;
                    case "badUrl":
                    case "downloadTimeout":
                        type = "network";
                        break;
                    case "externalAbort":
                    case "sizeExceeded":
                        type = "policy";
                        break;
                    case "contentLengthMissing":
                    case "error":
                    case "inProgress":
                    case "interrupted":
                    case "noop":
                    case "playerFailed":
                    default:
                        type = "internal";
                        break;
                }
                params.put("type", type);
                params.put("reason", reason);
                String message = (String) extra;
                if (!TextUtils.isEmpty(message)) {
                    params.put("message", message);
                }
                zzcdl.a((zzcdl) primary, params);
                return;
            // Adds a subscription for the callback registered under this binder. Repeating the
            // same token with equal options returns without calling onSubscribe. e holds the
            // connection only during onSubscribe. An unregistered binder is only logged.
            case 1:
                IBinder binder = ((BinderHolder) (CallbackBinderWrapper) owner).binderSource.getBinder();
                AdLoadCallback callback = (AdLoadCallback) primary;
                String id = (String) name;
                androidx.media.h_2 connection = (androidx.media.h_2) ((MediaBrowserServiceCompat) callback.target).d.get(binder);
                if (connection != null) {
                    MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) callback.target;
                    HashMap hashMap = connection.g;
                    List list = (List) hashMap.get(id);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    // Already subscribed with the same token and options
                    for (Object item : list) {
                        Pair pair = (Pair) item;
                        IBinder iBinder = (IBinder) data;
                        Bundle bundle = (Bundle) extra;
                        boolean sameBinder = iBinder == pair.first;
                        Object options = pair.second;
                        if (sameBinder && MediaBrowserCompatUtils.areSameOptions(bundle, (Bundle) options)) {
                            return;
                        }
                    }
                    list.add(new Pair((IBinder) data, (Bundle) extra));
                    hashMap.put(id, list);
                    service.b(id, connection, (Bundle) extra, null);
                    service.e = connection;
                    service.onSubscribe(id, (Bundle) extra);
                    service.e = null;
                    return;
                }
                Log.w("MBServiceCompat", "addSubscription for callback that isn't registered id=" + id);
                return;
            // If the callable throws, the reference is left unchanged. pending is cleared before
            // signal, and both happen under the lock. Condition.signal throws
            // IllegalMonitorStateException without it, and a waiter rechecking pending sees false.
            case 0:
                try {
                    ((AtomicReference) owner).set(((Callable) name).call());
                } catch (Exception e) {
                }
                ReentrantLock reentrantLock = (ReentrantLock) data;
                reentrantLock.lock();
                try {
                    ((AtomicBoolean) extra).set(false);
                    ((Condition) primary).signal();
                    return;
                } finally {
                    reentrantLock.unlock();
                }
            default:
                ((ContextFactory) owner).call(this);
                return;
        }
    }

    public ActionRunnable(AtomicReference reference, Callable callable, ReentrantLock lock, AtomicBoolean pending, Condition condition) {
        this.kind = 0;
        this.owner = reference;
        this.name = callable;
        this.data = lock;
        this.extra = pending;
        this.primary = condition;
    }

    public ActionRunnable(Object primary, Object owner, String name, Object data, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.owner = owner;
        this.name = name;
        this.data = data;
        this.extra = extra;
    }

    @Override // org.mozilla.javascript.ContextAction
    public Object run(Context context) {
        Scriptable scriptable = (Scriptable) name;
        Function function = (Function) data;
        // A non-null function is called with name as both scope and this, and primary as its
        // arguments. Otherwise the script in extra runs in that scope.
        if (function != null) {
            return function.call(context, scriptable, scriptable, (Object[]) primary);
        }
        return ((Script) extra).exec(context, scriptable);
    }
}
