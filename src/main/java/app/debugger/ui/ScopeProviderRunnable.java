/*
 * Plays one of two roles chosen by type, and each method calls Kit.codeBug when it is invoked
 * under the other type.
 */
package app.debugger.ui;

import org.mozilla.javascript.Kit;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.tools.debugger.ScopeProvider;

// Type 1 exits the process when run; type 2 supplies the scope
public final class ScopeProviderRunnable implements Runnable, ScopeProvider {

    public Scriptable scope;
    public final int type;

    public ScopeProviderRunnable(int type) {
        this.type = type;
    }

    @Override
    public Scriptable getScope() {
        if (type != 2) Kit.codeBug();
        // scope starts null and is set from outside, so it must be assigned before getScope is
        // called.
        if (scope == null) Kit.codeBug();

        return scope;
    }

    @Override
    public void run() {
        if (type != 1) Kit.codeBug();
        System.exit(0);
    }
}
