package app.db;

import java.io.Closeable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks which tables changed and tells the observers that watch them.
 */
public final class TableTracker {
    public final Object lock = new Object();
    public boolean active = true;
    public final TableFlags tableFlags;
    public Closeable closeable;
    public final ObserverMap observers = new ObserverMap();

    public TableTracker(int tableCount) {
        this.tableFlags = new TableFlags(tableCount);
    }

    /**
     * One flag a table, set when the table changed; dirty when the flags changed since last read.
     */
    public static final class TableFlags {
        public final boolean[] flags;
        public boolean dirty;

        public TableFlags(int tableCount) {
            this.flags = new boolean[tableCount];
        }
    }

    /**
     * Watches tables by name.
     */
    public abstract static class Observer {
        public final String[] tables;

        public Observer(String... tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    /**
     * Hands an observer the changed tables that it watches.
     */
    public static final class ObserverWrapper {
        public final Observer observer;

        public ObserverWrapper(Observer observer) {
            this.observer = observer;
        }

        public void notifyTables(String[] tables) {
            Set<String> watched = new LinkedHashSet<>();
            for (String table : tables) {
                for (String name : observer.tables) {
                    if (name.equalsIgnoreCase(table)) {
                        watched.add(name);
                    }
                }
            }
            if (!watched.isEmpty()) {
                observer.onInvalidated(watched);
            }
        }
    }

    /**
     * The observers with their wrappers, iterated as entries.
     */
    public static final class ObserverMap extends LinkedHashMap<Observer, ObserverWrapper>
            implements Iterable<Map.Entry<Observer, ObserverWrapper>> {
        @Override
        public Iterator<Map.Entry<Observer, ObserverWrapper>> iterator() {
            return entrySet().iterator();
        }
    }
}
