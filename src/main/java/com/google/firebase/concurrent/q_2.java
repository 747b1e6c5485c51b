/*
 * Adds pause control to f_2's scheduling, which is given both the pausable service and the
 * scheduled executor. isPaused, pause and resume all forward to the pausable service. Both
 * repeating schedule methods throw UnsupportedOperationException.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class q_2 extends f_2 implements PausableScheduledExecutorService {
    /**
     * Kept typed as the pausable service so the pause methods can reach it directly.
     */
    public final PausableExecutorService c;

    public q_2(PausableExecutorService pausable, ScheduledExecutorService scheduledExecutor) {
        super(pausable, scheduledExecutor);
        c = pausable;
    }

    @Override
    public final boolean isPaused() {
        return c.isPaused();
    }

    @Override
    public final void pause() {
        c.pause();
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Any repeating schedule fails at once, so callers must not rely on these two methods
        // here.
        throw new UnsupportedOperationException();
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void resume() {
        c.resume();
    }
}
