/*
 * An empty implementation of sqlite.Callback that adds no members of its own.
 */
package app.db;

public final class DatabaseCallback implements sqlite.Callback {
}
