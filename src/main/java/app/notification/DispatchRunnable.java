/*
 * Rechecks the shared RequirementsWatcher when run: kind 0 calls a() whenever g is set, and other
 * kinds also need a bit set in the low two bits of f.
 */
package app.notification;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class DispatchRunnable implements Runnable{
    public final int kind;
    public final NetworkCallbackImpl owner;

    public DispatchRunnable(NetworkCallbackImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RequirementsWatcher watcher = owner.watcher;
                if (watcher.g != null) {
                    watcher.a();
                }
                break;
            default:
                RequirementsWatcher w = owner.watcher;
                // For example, f = 2 gives 2 & 3 = 2, so a() runs; f = 4 gives 0, so it is
                // skipped.
                if (w.g != null && (w.f & 3) != 0) {
                    w.a();
                }
                break;
        }
    }
}
