package privileged;

import java.io.InputStream;
import java.security.PrivilegedExceptionAction;

/**
 * Opens a resource of a class; null when the class has no such resource.
 */
public final class ResourceStreamAction implements PrivilegedExceptionAction<InputStream> {
    public final Class<?> cls;
    public final String name;

    public ResourceStreamAction(Class<?> cls, String name) {
        this.cls = cls;
        this.name = name;
    }

    @Override
    public InputStream run() {
        return cls.getResourceAsStream(name);
    }
}
