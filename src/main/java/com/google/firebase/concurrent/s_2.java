/*
 * Runs tasks one at a time in submission order on top of any executor, using r_2 as a single
 * reusable worker. execute adds each task to the queue under the queue's lock and submits the
 * worker only when none is queued or running. On submit the state moves from IDLE to QUEUING, then
 * to QUEUED unless the worker has already started. The worker itself sets RUNNING and later
 * returns the state to IDLE.
 */
package com.google.firebase.concurrent;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import runnables.TaggedRunnable;

public final class s_2 implements Executor {
    public final Executor a;
    public final ArrayDeque b;
    public SequentialExecutor.WorkerRunningState c;
    /**
     * Counts worker starts; execute compares it before and after submitting to tell whether the
     * worker ran in between.
     */
    public long d;
    public final r_2 e;
    public static final Logger k = Logger.getLogger(s_2.class.getName());

    public s_2(Executor executor) {
        b = new ArrayDeque();
        c = SequentialExecutor.WorkerRunningState.IDLE;
        d = 0L;
        e = new r_2(this);
        a = Preconditions.checkNotNull(executor);
    }

    @Override
    public final void execute(Runnable task) {
        Preconditions.checkNotNull(task);
        long oldRunCount;
        Object queueAddedTask;
        synchronized (b) {
            if (c == SequentialExecutor.WorkerRunningState.RUNNING || c == SequentialExecutor.WorkerRunningState.QUEUED) {
                // A worker is already scheduled or running and will pick the task up.
                b.add(task);
                return;
            }
            oldRunCount = d;
            // Wrapping gives this exact object so it can be found and removed again if the
            // delegate rejects the worker.
            queueAddedTask = new TaggedRunnable(1, task);
            b.add(queueAddedTask);
            c = SequentialExecutor.WorkerRunningState.QUEUING;
        }

        try {
            a.execute(e);
        } catch (RuntimeException | Error exception) {
            synchronized(b) {
                // Removal is tried only while no worker is running or queued, so a task that a
                // worker may already have taken is left alone.
                boolean removed = (c == SequentialExecutor.WorkerRunningState.IDLE || c == SequentialExecutor.WorkerRunningState.QUEUING) && b.removeLastOccurrence(queueAddedTask);
                // Only a rejection whose task could not be taken back is swallowed.
                if (!(exception instanceof RejectedExecutionException) || removed) {
                    throw exception;
                }
            }
            return;
        }

        // Unlocked quick check; if the worker has already moved the state on, there is nothing
        // left to update.
        if (c != SequentialExecutor.WorkerRunningState.QUEUING) {
            return;
        }

        synchronized(b) {
            // For example, if d was 3 at submit and is still 3, the worker has not started and
            // QUEUED is set. If it ran and raised d to 4, the state it set is kept.
            if (d == oldRunCount && c == SequentialExecutor.WorkerRunningState.QUEUING) {
                c = SequentialExecutor.WorkerRunningState.QUEUED;
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + a + "}";
    }
}
