/*
 * Wraps a unit of work that another thread runs, and kind selects which work. Kind 0 runs a
 * Callable and stores its value in an AtomicReference. Then, holding a ReentrantLock, it clears an
 * AtomicBoolean and signals a Condition, so a thread waiting on that lock can wake and read the
 * result. Every other kind passes this object to a Rhino ContextFactory. The factory enters a
 * Context and calls run(Context), which either calls a Function or executes a Script.
 */
package app.dispatch;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;

public final class ActionRunnable implements Runnable, ContextAction {
    public final int kind;
    public Object primary, owner, name, data, extra;

    /**
     * Creates kind 3 with every slot null, so owner, name and data, plus primary or extra, must be
     * set before run.
     */
    public ActionRunnable() {
        this.kind = 3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // If call throws, the reference keeps its earlier value, but the flag is still
                // cleared and the waiter is still signalled.
                try {
                    ((AtomicReference) owner).set(((Callable) name).call());
                } catch (Exception e) {
                }
                ReentrantLock reentrantLock = (ReentrantLock) data;
                reentrantLock.lock();
                try {
                    ((AtomicBoolean) extra).set(false);
                    ((Condition) primary).signal();
                    return;
                } finally {
                    reentrantLock.unlock();
                }
            default:
                ((ContextFactory) owner).call(this);
                return;
        }
    }

    public ActionRunnable(AtomicReference reference, Callable callable, ReentrantLock lock, AtomicBoolean pending, Condition condition) {
        this.kind = 0;
        this.owner = reference;
        this.name = callable;
        this.data = lock;
        this.extra = pending;
        this.primary = condition;
    }

    public ActionRunnable(Object primary, Object owner, Object name, Object data, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.owner = owner;
        this.name = name;
        this.data = data;
        this.extra = extra;
    }

    @Override // org.mozilla.javascript.ContextAction
    public Object run(Context context) {
        Scriptable scriptable = (Scriptable) name;
        Function function = (Function) data;
        // When data is null the Script in extra runs instead. primary holds the argument array,
        // and the Scriptable in name serves as both scope and this.
        if (function != null) {
            return function.call(context, scriptable, scriptable, (Object[]) primary);
        }
        return ((Script) extra).exec(context, scriptable);
    }
}
