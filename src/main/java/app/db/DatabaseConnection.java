/*
 * Implements sqlite.SqlDatabase with an empty body; DispatchRunnable and TextRunnable cast their
 * targets to this type.
 */
package app.db;

public final class DatabaseConnection implements sqlite.SqlDatabase {
}
