package app.dispatch;

/**
 * Hands a result to its consumer on the thread that runs it (TaskRunnable2 kind 0 posts it to the
 * caller's Handler). kind 0 is the only kind used.
 */
public final class DownloadProgressRunnable implements Runnable {
    public final int kind;
    public final ResultConsumer consumer;
    public final Object result;

    public DownloadProgressRunnable(int kind, ResultConsumer consumer, Object result) {
        this.kind = kind;
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.accept(result);
    }
}
