/*
 * Routes Handler messages to one of four owners, and kind chooses the owner. Kind 0 drives a
 * SelfDestructiveThread, and kind 1 handles unbind and timeout messages for the Google Play
 * services client supervisor that logs as GmsClientSupervisor. Kinds 2 and 3 act on snackbar
 * records held by two snackbar managers. Each branch reads the owner and message.obj and takes the
 * owner's lock before it touches shared state. It returns true when it consumed the message, so
 * the Handler skips its own handleMessage. Unknown what values return false, except in the worker
 * branch, which returns true for every what.
 */
package app.dispatch;

import app.snackbar.QueuedSnackbar;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.provider.SelfDestructiveThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzo;
import com.google.android.material.snackbar.p;
import com.google.android.material.snackbar.q_2;

public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public MessageCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final boolean handleWorkerMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                return true;
            }
            // What 1 carries a Runnable to run. Afterwards any queued what 0 message is removed
            // and a fresh one is posted after f milliseconds. As a result, the what 0 message,
            // which calls a() on the owner, fires only once f passes with no new task.
            SelfDestructiveThread selfDestructiveThread = (SelfDestructiveThread) owner;
            Runnable runnable = (Runnable) message.obj;
            runnable.run();
            synchronized (selfDestructiveThread.a_3) {
                selfDestructiveThread.c.removeMessages(0);
                Handler handler = selfDestructiveThread.c;
                handler.sendMessageDelayed(handler.obtainMessage(0), selfDestructiveThread.f);
            }
            return true;
        }
        ((SelfDestructiveThread) owner).a();
        return true;
    }

    private final boolean handleServiceTimeout(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            com.google.android.gms.common.internal.m_2 supervisor = (com.google.android.gms.common.internal.m_2) owner;
            synchronized (supervisor.g) {
                zzo key = (zzo) message.obj;
                com.google.android.gms.common.internal.l_2 connection = (com.google.android.gms.common.internal.l_2) supervisor.g.get(key);
                // Only a connection whose b equals 3 is treated as timed out. It is logged with a
                // stack trace and reported through onServiceDisconnected.
                if (connection != null && connection.b == 3) {
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(key)), new Exception());
                    ComponentName componentName = connection.k;
                    // The name falls back from connection.k to key.zza(), then to a ComponentName
                    // built from key.zzc() with the class "unknown". checkNotNull throws if that
                    // package string is null.
                    if (componentName == null) {
                        componentName = key.zza();
                    }
                    if (componentName == null) {
                        String str = key.zzc();
                        Preconditions.checkNotNull(str);
                        componentName = new ComponentName(str, "unknown");
                    }
                    connection.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        com.google.android.gms.common.internal.m_2 supervisor2 = (com.google.android.gms.common.internal.m_2) owner;
        synchronized (supervisor2.g) {
            zzo key2 = (zzo) message.obj;
            com.google.android.gms.common.internal.l_2 connection2 = (com.google.android.gms.common.internal.l_2) supervisor2.g.get(key2);
            // What 0 drops a connection from map g only when its collection a is empty. If c is
            // set, the connection is first unbound, and any queued what 1 message for key e is
            // removed, so no timeout fires for a connection that is already gone.
            if (connection2 != null && connection2.a.isEmpty()) {
                if (connection2.c) {
                    zzo pendingKey = connection2.e;
                    connection2.l.i.removeMessages(1, pendingKey);
                    com.google.android.gms.common.internal.m_2 owningSupervisor = connection2.l;
                    owningSupervisor.k.unbindService(owningSupervisor.h, connection2);
                    connection2.c = false;
                    connection2.b = 2;
                }
                supervisor2.g.remove(key2);
            }
        }
        return true;
    }

    private final boolean handleSnackbarDismiss(Message message) {
        if (message.what != 0) {
            return false;
        }
        q_2 manager = (q_2) owner;
        p record = (p) message.obj;
        synchronized (manager.a) {
            // The record is acted on only while it is still the manager's c or d, so a message for
            // a record that was replaced meanwhile does nothing.
            if (manager.c == record || manager.d == record) {
                manager.a(record, 2);
            }
        }
        return true;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                return handleWorkerMessage(message);
            case 1:
                return handleServiceTimeout(message);
            case 2:
                return handleSnackbarDismiss(message);
            default:
                if (message.what != 0) {
                    return false;
                }
                com.androidadvance.topsnackbar.a_2 manager = (com.androidadvance.topsnackbar.a_2) owner;
                QueuedSnackbar record = (QueuedSnackbar) message.obj;
                Object lock = manager.a;
                synchronized (lock) {
                    if (manager.c == record || manager.d == record) {
                        // This is the same check as kind 2, but the call goes through the static a
                        // on the manager's class.
                        com.androidadvance.topsnackbar.a_2.a(record, 2);
                    }
                }
                return true;
        }
    }
}
