/*
 * Runs one of three deferred actions on the stored target, chosen by kind. Kind 0 shuts down a
 * TableTracker, kind 1 handles a DatabaseConnection, and any other value makes the error message
 * visible on a SplashActivity. The target must be the class its kind expects, or the cast in run
 * throws ClassCastException.
 */
package app.db;

import android.view.View;
import android.widget.TextView;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.SplashActivity;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                TableTracker tracker = (TableTracker) target;
                // Holding tracker.lock across the flag reset and the close makes them one step for
                // any other code that synchronizes on that lock. The tableFlags monitor is taken
                // inside it.
                synchronized (tracker.lock) {
                    tracker.active = false;
                    TableTracker.TableFlags tableFlags = tracker.tableFlags;
                    synchronized (tableFlags) {
                        Arrays.fill(tableFlags.flags, false);
                        tableFlags.dirty = true;
                    }
                    Closeable closeable = tracker.closeable;
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException e) {
                            // sneakyThrow never returns. The throw here only satisfies flow
                            // analysis, and the IOException leaves run() without being wrapped.
                            throw DispatchRunnable.<RuntimeException>sneakyThrow(e);
                        }
                    }
                }
            }
            case 1 -> {
                DatabaseConnection connection = (DatabaseConnection) target;
                Intrinsics.checkNotNullParameter(connection, "this$0");
                // Always fails with a NullPointerException.
                throw null;
            }
            default -> {
                SplashActivity activity = (SplashActivity) target;
                ((TextView) activity.findViewById(R.id.error_message)).setVisibility(View.VISIBLE);
            }
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at runtime and the original Throwable is what
        // propagates.
        throw (T) thrown;
    }
}
