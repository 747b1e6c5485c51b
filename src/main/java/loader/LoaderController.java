package loader;

/**
 * Switches a loader on or off (DispatchRunnable kind 20 switches it on).
 */
public interface LoaderController {
    void setActive(boolean active);
}
