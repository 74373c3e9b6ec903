package app.db;

import kotlin.jvm.internal.Intrinsics;

public abstract class DatabaseBase extends DatabaseStatement {

    // Both kinds are handled the same way.
    public DatabaseBase(Database database, int kind) {
        super(database);
        // This check runs only after super() has already received database.
        Intrinsics.checkNotNullParameter(database, "database");
    }
}
