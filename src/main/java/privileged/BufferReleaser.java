/*
 * Wraps opening a URL's stream as a privileged action. The caller owns the returned stream and
 * must close it.
 */
package privileged;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.PrivilegedExceptionAction;

/**
 * Opens a URL for reading; its IOException reaches the caller.
 */
public final class BufferReleaser implements PrivilegedExceptionAction<InputStream> {
    public final URL url;
    public final int kind;

    public BufferReleaser(URL url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public InputStream run() throws IOException {
        // Under AccessController.doPrivileged, this IOException comes back wrapped in a
        // PrivilegedActionException.
        return url.openStream();
    }
}
