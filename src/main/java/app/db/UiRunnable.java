/*
 * Runs one of two deferred actions chosen by kind. Kind 0 forwards a list of table names from a
 * TrackerClient to the observers registered on its TableTracker, except the client's own
 * observers. Any other kind writes a version string into a MainActivity. payload must be a
 * String[] for kind 0 and a String for any other kind, or the casts in run throw.
 */
package app.db;

import android.widget.TextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;

public final class UiRunnable implements Runnable {

    public final Object owner;
    public final Serializable payload;
    public final int kind;

    public UiRunnable(Object owner, Serializable payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                TrackerClient owner = (TrackerClient) this.owner;
                String[] payload = (String[]) this.payload;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$tables");
                TableTracker helper = owner.tracker;
                // Observers receive this copy, so changes they make to the array do not reach
                // payload.
                String[] tables = Arrays.copyOf(payload, payload.length);
                // getClass() acts only as a null check here: a null tracker fails at this point,
                // before the lock is taken.
                helper.getClass();
                Intrinsics.checkNotNullParameter(tables, "tables");
                // Iterating while holding the observers monitor keeps the collection from changing
                // mid-loop, for code that also locks it.
                synchronized (helper.observers) {
                    for (Map.Entry<TableTracker.Observer, TableTracker.ObserverWrapper> entry : helper.observers) {
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        TableTracker.Observer observer = entry.getKey();
                        TableTracker.ObserverWrapper wrapper = entry.getValue();
                        observer.getClass();
                        // ClientObserver instances are skipped. For example, with one
                        // ClientObserver and two other observers registered, notifyTables is
                        // called on exactly two wrappers.
                        if (!(observer instanceof TrackerClient.ClientObserver))
                            wrapper.notifyTables(tables);
                    }
                }
            }
            default -> {
                MainActivity activity = (MainActivity) owner;
                String data = (String) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                TextView textView = activity.appVersion;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appVersion");
                    throw null;
                }
                textView.setText(activity.getString(R.string.app_version, data));
            }
        }
    }
}
