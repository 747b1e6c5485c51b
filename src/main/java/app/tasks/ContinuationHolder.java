package app.tasks;

import com.google.android.gms.tasks.Continuation;

/**
 * A continuation and the task source its outcome goes to (TaskRunnable kind 1).
 */
public final class ContinuationHolder {
    public final CallableResultHolder source = new CallableResultHolder();
    public Continuation continuation;
}
