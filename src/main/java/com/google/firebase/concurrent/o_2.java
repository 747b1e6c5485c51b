/*
 * Queues submitted tasks and forwards them, in order, to a delegate executor, holding them back
 * while paused. Both execute and resume drain the queue through a(). pause only sets a volatile
 * flag that a() checks between hand-offs, so a task already passed to the delegate still runs.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public final class o_2 implements PausableExecutor {
    public final Executor b;
    public final LinkedBlockingQueue c;
    /**
     * Paused flag; it is volatile so a pause from one thread is seen by a drain loop running on
     * another.
     */
    public volatile boolean a;

    public o_2(Executor b) {
        c = new LinkedBlockingQueue();
        a = false;
        this.b = b;
    }

    // Hands queued tasks to the delegate until the queue is empty or the executor is paused.
    public final void a() {
        if (!a) {
            Runnable task = (Runnable) c.poll();
            while (task != null) {
                b.execute(task);
                // Checked after each hand-off so that a pause stops the drain early; the remaining
                // tasks wait in c until resume.
                if (a) {
                    break;
                }
                task = (Runnable) c.poll();
            }
        }
    }

    @Override
    public final void execute(Runnable task) {
        c.offer(task);
        a();
    }

    @Override
    public final boolean isPaused() {
        return a;
    }

    @Override
    public final void pause() {
        a = true;
    }

    @Override
    public final void resume() {
        a = false;
        a();
    }}
