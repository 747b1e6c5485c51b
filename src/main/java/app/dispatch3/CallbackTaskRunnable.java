/*
 * Runnable carrying one of four deferred jobs chosen by kind, with target, input, tag and extra
 * reinterpreted for each job. Kind 0, set by the first constructor, runs a payment-data callback
 * task and reports failures back through a listener. Kinds 1 and 2 look up a media browser client
 * connection by binder, then either remove a subscription or load one item. Any other kind closes
 * a menu and then performs an item's action.
 */
package app.dispatch3;

import app.home.callbacks.AdLoadCallback;

import app.listeners.ApiParams;

import app.binder.BinderHolder;
import app.binder.CallbackBinderWrapper;

import android.os.IBinder;
import android.os.Messenger;
import android.support.v4.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.util.Pair;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.e_2;
import androidx.media.h_2;

import com.google.android.gms.wallet.callback.BasePaymentDataCallbacksService;
import com.google.android.gms.wallet.callback.CallbackInput;
import com.google.android.gms.wallet.callback.CallbackOutput;
import com.google.android.gms.wallet.callback.zzj;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CallbackTaskRunnable implements Runnable {

  public final int kind;
	public final Object target;
	public final Object input;
	public final Object tag;
	public final Object extra;

  /**
   * Builds the payment-callback job. kind is fixed to 0, and the Messenger plus i are wrapped in
   * the listener that is passed to onRunTask and used for the failure report.
   */
  public CallbackTaskRunnable(
      BasePaymentDataCallbacksService target,
      CallbackInput input,
      Messenger messenger,
      String tag,
      int i
  ) {
    this.kind = 0;
    this.target = target;
    this.input = input;
    this.tag = tag;
    this.extra = new DeleteCommentResponseListener(messenger, i);
  }

	/**
	 * kind must match the types that run casts target, input, tag and extra to; otherwise run
	 * throws ClassCastException.
	 */
	public CallbackTaskRunnable(int i, Object target, Object action, Object channel, Object extra) {
	  this.kind = i;
		this.target = target;
		this.input = action;
		this.tag = channel;
		this.extra = extra;
	}

	@Override
	public final void run() {

		switch (kind) {
			case 0:
        DeleteCommentResponseListener deleteCommentResponseListener = (DeleteCommentResponseListener) extra;
        CallbackInput callbackInput = (CallbackInput) input;
        // Priority 4 is Log.INFO, so the line is written only when that tag allows INFO.
        if (Log.isLoggable("BaseCallbackTaskService", 4)) {
          Locale locale = Locale.US;
          Log.i("BaseCallbackTaskService", "Running Callback Task w/ tag " + (String) tag);
        }
        try {
          ((BasePaymentDataCallbacksService) target).onRunTask((String) tag, callbackInput, deleteCommentResponseListener);
        } catch (Throwable error) {
          // Report the failure (status 5) to the caller before rethrowing.
          zzj builder = CallbackOutput.zza();
          int i = callbackInput.a;
          builder.a.a = i;
          builder.a.b = 5;
          String message = error.getMessage();
          CallbackOutput callbackOutput = builder.a;
          callbackOutput.d = message;
          deleteCommentResponseListener.deliver(callbackOutput);
          // The throwable is rethrown after delivery, so the listener hears of the failure even
          // though the runnable itself still fails.
          throw error;
        }
        break;
			case 1:
        // The client's binder is looked up in d. An unknown binder only logs a warning, and
        // onUnsubscribe is not called.
        IBinder binder = ((BinderHolder) (CallbackBinderWrapper) input).binderSource.getBinder();
        AdLoadCallback resultReceiver = (AdLoadCallback) target;
        h_2 connection = (h_2) ((MediaBrowserServiceCompat) resultReceiver.owner).d.get(binder);
        String id = (String) tag;
        if (connection == null) {
          Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + id);
          break;
        } else {
          MediaBrowserServiceCompat mediaBrowserServiceCompat = (MediaBrowserServiceCompat) resultReceiver.owner;
          IBinder iBinder = (IBinder) extra;
          boolean removed = false;
          try {
            // With no token, the whole callback list under id is dropped at once. With a token,
            // only pairs whose first element is that same binder object (identity compared) are
            // removed.
            if (iBinder == null) {
              if (connection.g.remove(id) != null) {
                removed = true;
              }
            } else {
              List callbacks = (List) connection.g.get(id);
              if (callbacks != null) {
                Iterator iterator = callbacks.iterator();
                while (iterator.hasNext()) {
                  if (iBinder == ((Pair) iterator.next()).first) {
                    iterator.remove();
                    removed = true;
                  }
                }
                // A list left empty is removed, so the id keeps no entry in g.
                if (callbacks.size() == 0) {
                  connection.g.remove(id);
                }
              }
            }
          } finally {
            // The finally block runs even if removal throws. e holds the connection only while
            // onUnsubscribe runs, and onUnsubscribe is called whether or not anything was removed.
            mediaBrowserServiceCompat.e = connection;
            mediaBrowserServiceCompat.onUnsubscribe(id);
            mediaBrowserServiceCompat.e = null;
          }
          // For example, a token matching no pair leaves removed false and logs this, although
          // onUnsubscribe has already run.
          if (!removed) {
            Log.w("MBServiceCompat", "removeSubscription called for " + id + " which is not subscribed");
          }
          break;
        }
			case 2:
        IBinder binder2 = ((BinderHolder) (CallbackBinderWrapper) input).binderSource.getBinder();
        AdLoadCallback callback2 = (AdLoadCallback) target;
        h_2 itemConnection = (h_2) ((MediaBrowserServiceCompat) callback2.owner).d.get(binder2);
        String itemId = (String) tag;
        if (itemConnection == null) {
          Log.w("MBServiceCompat", "getMediaItem for callback that isn't registered id=" + itemId);
          break;
        } else {
          MediaBrowserServiceCompat mediaBrowserServiceCompat2 = (MediaBrowserServiceCompat) callback2.owner;
          // onLoadItem must send a result or detach before returning; the check on result.a()
          // enforces this, otherwise an IllegalStateException names the id.
          MediaBrowserServiceCompat.Result result = new e_2(itemId, (ResultReceiver) extra);
          mediaBrowserServiceCompat2.e = itemConnection;
          mediaBrowserServiceCompat2.onLoadItem(itemId, result);
          mediaBrowserServiceCompat2.e = null;
          if (!result.a()) {
            throw new IllegalStateException(ApiParams.concat("onLoadItem must call detach() or sendResult() before returning for id=", itemId));
          }
          break;
        }
			default:
        // When input is null the close step is skipped and only the item check below runs.
        androidx.appcompat.view.menu.d_2 menuInfo = (androidx.appcompat.view.menu.d_2) input;
        if (menuInfo != null) {
          AdLoadCallback sessionCallback = (AdLoadCallback) target;
          ((androidx.appcompat.view.menu.e_2) sessionCallback.owner).F = true;
          menuInfo.b.close(false);
          ((androidx.appcompat.view.menu.e_2) sessionCallback.owner).F = false;
        }

        MenuItem menuItem = (MenuItem) tag;
        // A disabled item, or one without a submenu, gets no action after the close.
        if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
          ((MenuBuilder) extra).performItemAction(menuItem, 4);
        }
        break;
		}

	}
}
