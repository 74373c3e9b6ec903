package honeywell;

/**
 * ResultCallback receives the result of a connection attempt.
 */
public interface ResultCallback {
	/**
	 * Called when the attempt succeeded.
	 */
	void onSuccess();

	/**
	 * Called when the attempt failed.
	 * 
	 * @param message description of the failure
	 */
	void onFailure(String message);
}
