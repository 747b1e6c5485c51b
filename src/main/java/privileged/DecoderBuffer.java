package privileged;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.ArrayList;

/**
 * The URLs of the entries of a class path string (entries split at the path separator); an entry
 * that gives no URL is skipped.
 */
public final class DecoderBuffer implements PrivilegedAction<URL[]> {
    public final String classPath;
    public final int kind;

    public DecoderBuffer(String classPath, int kind) {
        this.classPath = classPath;
        this.kind = kind;
    }

    @Override
    public URL[] run() {
        ArrayList<URL> urls = new ArrayList<>();
        for (String entry : classPath.split(File.pathSeparator)) {
            try {
                urls.add(new File(entry).toURI().toURL());
            } catch (MalformedURLException e) {
            }
        }
        return urls.toArray(new URL[0]);
    }
}
