package honeywell;

/**
 * Listens for the connection state of the OS service.
 */
public interface ServiceListener<T> {
    /**
     * Called when the connection to the service is established.
     * 
     * @param manager
     *            the connected manager
     */
    void onConnected(HoneywellManager manager);

    /**
     * Called when the connection to the service failed.
     * 
     * @param message
     *            description of the failure
     */
    void onError(String message);
}
