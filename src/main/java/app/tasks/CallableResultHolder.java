package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The result side of a task (TaskRunnable kinds 1 and 7): takes a result, an exception or a
 * cancellation, handed on to play-services-tasks' TaskCompletionSource.
 */
public class CallableResultHolder extends TaskCompletionSource<Object> {
    private final CancellationTokenSource cancellation;

    public CallableResultHolder() {
        this(new CancellationTokenSource());
    }

    private CallableResultHolder(CancellationTokenSource cancellation) {
        super(cancellation.getToken());
        this.cancellation = cancellation;
    }

    public void setCanceled() {
        cancellation.cancel();
    }
}
