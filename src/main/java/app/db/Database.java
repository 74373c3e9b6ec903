package app.db;

/**
 * The database that a statement belongs to; it is only held.
 */
public class Database {
}
