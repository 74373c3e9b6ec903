package app.db;

/**
 * A helper that wraps another one.
 */
public interface DelegatingHelper {
    sqlite.OpenHelper getDelegate();
}
