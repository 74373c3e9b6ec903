package sqlite;

/**
 * An open database.
 */
public interface SqlDatabase {
    /**
     * Closes the database; one that holds nothing to release does nothing.
     */
    default void close() {
    }
}
