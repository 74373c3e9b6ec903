package honeywell;

/**
 * A failed call to the OS service, with the message that its code gives.
 */
public class OsServiceException extends Exception {
    public OsServiceException(String message) {
        super(message);
    }
}
