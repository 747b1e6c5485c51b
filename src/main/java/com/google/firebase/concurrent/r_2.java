/*
 * Acts as the worker that s_2 submits to its delegate executor. It drains s_2's shared queue one
 * task at a time, marking s_2 RUNNING while it works and IDLE once the queue is empty. The state
 * c, the run counter d and the queue b all belong to s_2 and are guarded by synchronizing on b.
 * Field a holds the task that is now running, so toString can report it.
 */
package com.google.firebase.concurrent;

import java.util.logging.Level;

public final class r_2 implements Runnable {
    public final s_2 b;
    public Runnable a;

    public r_2(s_2 b) {
        this.b = b;
    }

    // Runs queued tasks until the queue is empty; returns at once if a worker is already running.
    public final void a() {
        boolean hasSetRunning = false;
        boolean wasInterrupted = false;
        try {
            while (true) {
                synchronized (b.b) {
                    if (!hasSetRunning) {
                        if (b.c == SequentialExecutor.WorkerRunningState.RUNNING) {
                            return;
                        }

                        // Bumping the run count lets s_2.execute see that this worker has already
                        // started, so it does not then overwrite RUNNING with QUEUED.
                        b.d = b.d + 1L;
                        b.c = SequentialExecutor.WorkerRunningState.RUNNING;

                        hasSetRunning = true;
                    }
                    this.a = ((Runnable) b.b.poll());
                    if (a == null) {
                        b.c = SequentialExecutor.WorkerRunningState.IDLE;
                        return;
                    }
                }

                // Clear the interrupt flag before each task and restore it once the worker exits.
                wasInterrupted |= Thread.interrupted();
                try {
                    // Runs outside the lock so other threads can keep adding tasks meanwhile. A
                    // RuntimeException is logged and the loop moves on to the next task.
                    a.run();
                } catch (RuntimeException exception) {
                    s_2.k.log(Level.SEVERE, "Exception while executing runnable " + a, exception);
                } finally {
                    this.a = null;
                }
            }
        } finally {
            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        try {
            a();
        } catch (Error e) {
            synchronized(b.b) {
                b.c = SequentialExecutor.WorkerRunningState.IDLE;
            }
            throw e;
        }
    }

    @Override
    public final String toString() {
        Runnable currentlyRunning = this.a;
        if (currentlyRunning != null) {
            return "SequentialExecutorWorker{running=" + currentlyRunning + "}";
        } else {
            String state = String.valueOf(b.c);
            return (new StringBuilder(29 + state.length())).append("SequentialExecutorWorker{state=").append(state).append("}").toString();
        }
    }}
