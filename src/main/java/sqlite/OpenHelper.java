package sqlite;

/**
 * Opens a database by name.
 */
public interface OpenHelper {
    String getDatabaseName();

    SqlDatabase getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    void close();
}
