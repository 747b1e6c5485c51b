package privileged;

import java.security.PrivilegedAction;

/**
 * Privileged lookup picked by kind; kind 3 (FutureHelper.getDefaultClassLoader) gives the current
 * thread's context class loader.
 */
public final class SwitchingPrivilegedAction implements PrivilegedAction<Object> {
    public final int kind;

    public SwitchingPrivilegedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object run() {
        return Thread.currentThread().getContextClassLoader();
    }
}
