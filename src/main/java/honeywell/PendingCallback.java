package honeywell;

/**
 * A request waiting for progress from the OS service.
 */
public interface PendingCallback {
    void onUpdate();
}
