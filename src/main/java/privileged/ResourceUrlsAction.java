package privileged;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.Collections;

/**
 * Every URL under which a class loader finds a resource name; none when the lookup fails.
 */
public final class ResourceUrlsAction implements PrivilegedAction<URL[]> {
    public final ClassLoader classLoader;
    public final String name;
    public final int kind;

    public ResourceUrlsAction(ClassLoader classLoader, String name, int kind) {
        this.classLoader = classLoader;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public URL[] run() {
        try {
            return Collections.list(classLoader.getResources(name)).toArray(new URL[0]);
        } catch (IOException e) {
            return new URL[0];
        }
    }
}
