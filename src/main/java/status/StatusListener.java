package status;

/**
 * Told the status a job ended with, e.g. "FAILED" (DispatchRunnable kind 3).
 */
public interface StatusListener {
    void onStatus(String status);
}
