package app.db;

import java.util.Set;

/**
 * A client of a table tracker. Its own observer is left out when it tells the tracker's observers
 * of changed tables (UiRunnable, kind 0).
 */
public final class TrackerClient {
    public final TableTracker tracker;

    public TrackerClient(TableTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The client's own observer, which the tracker registers for it.
     */
    public static final class ClientObserver extends TableTracker.Observer {
        public ClientObserver(String... tables) {
            super(tables);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
        }
    }
}
