/*
 * Turns connectivity events into rechecks of a RequirementsWatcher by posting DispatchRunnables
 * onto the watcher's d. Availability, loss and any change in validation post kind 0. Unblocking,
 * or a repeated validated report, posts kind 1.
 */
package app.notification;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback{
    public final RequirementsWatcher watcher;
    /**
     * The last validated state seen; it is meaningful only once seenCapability is true, which the
     * first onCapabilitiesChanged call sets.
     */
    public boolean lastCapability;
    public boolean seenCapability;

    public NetworkCallbackImpl(RequirementsWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onAvailable(Network network) {
        watcher.d.post(new DispatchRunnable(this, 0));
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        if (!blocked) {
            watcher.d.post(new DispatchRunnable(this, 1));
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        boolean validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The first report, or a flip in validation, forces the full kind 0 recheck.
        if (!this.seenCapability || this.lastCapability != validated) {
            this.seenCapability = true;
            this.lastCapability = validated;
            this.watcher.d.post(new DispatchRunnable(this, 0));
            return;
        }
        // The validation state is unchanged here: a network that is still validated posts the
        // narrower kind 1 recheck, and repeated unvalidated reports are dropped.
        if (validated) {
            this.watcher.d.post(new DispatchRunnable(this, 1));
        }
    }

    @Override
    public final void onLost(Network network) {
        watcher.d.post(new DispatchRunnable( this, 0));
    }
}
