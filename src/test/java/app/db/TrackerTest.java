/*
 * Tests two runnables on a TableTracker. DispatchRunnable kind 0 must turn the tracker off, clear
 * every table flag, mark the flags dirty and close the closeable. If closing fails, it must throw
 * that same exception. UiRunnable kind 0 must hand the changed table names to each registered
 * wrapper that watches them, except the one keyed by the client's own ClientObserver.
 */
package app.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class TrackerTest {
    /**
     * Keeps each set it is handed, in order, so a test can compare both the calls and their
     * tables.
     */
    static final class Recorder extends TableTracker.Observer {
        final List<Set<String>> heard = new ArrayList<>();

        Recorder(String... tables) {
            super(tables);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            heard.add(tables);
        }
    }

    @Test
    public void dispatchStopsTheTracker() {
        TableTracker tracker = new TableTracker(2);
        // One flag is set first, so comparing with an all-false array shows the run cleared it.
        tracker.tableFlags.flags[1] = true;
        List<String> closed = new ArrayList<>();
        // Closeable has a single method, so a lambda can record that close was called.
        tracker.closeable = () -> closed.add("closed");
        new DispatchRunnable(0, tracker).run();
        assertFalse(tracker.active);
        assertArrayEquals(new boolean[2], tracker.tableFlags.flags);
        assertTrue(tracker.tableFlags.dirty);
        assertEquals(List.of("closed"), closed);

        IOException failure = new IOException("close failed");
        // Second run on the same tracker: close now throws, and the test expects that very
        // exception back, not a wrapped one.
        tracker.closeable = () -> {
            throw failure;
        };
        try {
            new DispatchRunnable(0, tracker).run();
            // Reached only if no exception was thrown.
            fail();
        } catch (Exception e) {
            assertSame(failure, e);
        }
    }

    @Test
    public void tablesGoToEveryWatchingObserverButTheClientsOwn() {
        TableTracker tracker = new TableTracker(3);
        // Watches "users", which changed, and "orders", which did not, so it expects exactly
        // {"users"}.
        Recorder users = new Recorder("users", "orders");
        // Watches none of the changed tables, so its wrapper finds an empty set and never calls
        // it.
        Recorder none = new Recorder("items");
        Recorder clientSide = new Recorder("users");
        tracker.observers.put(users, new TableTracker.ObserverWrapper(users));
        tracker.observers.put(none, new TableTracker.ObserverWrapper(none));
        // Keyed by a ClientObserver but wrapping clientSide, which watches "users". clientSide
        // staying empty shows this entry is skipped because of its key.
        tracker.observers.put(new TrackerClient.ClientObserver("users"), new TableTracker.ObserverWrapper(clientSide));
        // No observer watches "logs", so it reaches no one.
        String[] tables = {"users", "logs"};
        new UiRunnable(new TrackerClient(tracker), tables, 0).run();
        assertEquals(List.of(Set.of("users")), users.heard);
        assertEquals(List.of(), none.heard);
        assertEquals(List.of(), clientSide.heard);
    }
}
