package app.db;

/**
 * A statement on a database.
 */
public abstract class DatabaseStatement {
    public final Database database;

    public DatabaseStatement(Database database) {
        this.database = database;
    }
}
