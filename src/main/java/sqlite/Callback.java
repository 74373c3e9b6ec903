package sqlite;

/**
 * Told of a database's life-cycle; declares nothing that the app calls.
 */
public interface Callback {
}
