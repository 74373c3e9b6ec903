/*
 * Implements the open-helper and delegating-helper interfaces. getDelegate hands back null, and
 * the nested Connection's close throws the same way the outer members do.
 */
package app.db;

/**
 * Every operation except {@link #getDelegate()} fails with a NullPointerException.
 */
public final class DatabaseOpenHelper implements sqlite.OpenHelper, DelegatingHelper {

    public static final class Connection implements sqlite.SqlDatabase {

        @Override
        public void close() {
            throw null;
        }
    }

    @Override
    public sqlite.OpenHelper getDelegate() {
        // Callers that unwrap the delegate receive null and must check for it before use.
        return null;
    }

    @Override
    public String getDatabaseName() {
        throw null;
    }

    @Override
    public sqlite.SqlDatabase getDatabase() {
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public void close() {
        throw null;
    }
}
