/*
 * Relays a finished Task to a payment client, tracking each dispatcher in a shared static
 * SparseArray keyed by requestId until delivery. onComplete stores the task and calls
 * dispatchResult, which delivers only when both the task and paymentClient are set. On delivery it
 * deletes the pending entry and removes this runnable from the handler built on the main looper.
 * When run executes from that handler, it only deletes the entry.
 */
package app.callback;

import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.internal.wallet.zzh;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.zzd;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskResultDispatcher
    implements OnCompleteListener, Runnable
{

    public static final SparseArray pendingCalls = new SparseArray(2);
    public static final zzh mainHandler = new zzh(Looper.getMainLooper());
    public static final AtomicInteger requestCounter = new AtomicInteger();
    public int requestId;
    public zzd paymentClient;
    public Task task;

    public TaskResultDispatcher()
    {
    }

    // Hands the finished task to the client once both are present.
    public final void dispatchResult()
    {
        if (task != null) {
            // With a task but no client, nothing is removed or delivered until dispatchResult is
            // called again with paymentClient set.
            if (paymentClient == null) {
                return;
            }
            pendingCalls.delete(requestId);
            mainHandler.removeCallbacks(this);
            zzd client = paymentClient;
            if (client != null) {
                int unused = zzd.d;
                client.a(task);
            }
        }
    }

    @Override
    public final void onComplete(Task task1)
    {
        task = task1;
        dispatchResult();
    }

    @Override
    public final void run()
    {
        pendingCalls.delete(requestId);
    }

}
