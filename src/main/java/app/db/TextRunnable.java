/*
 * Carries one string to a deferred action chosen by kind. Kind 0 pairs it as SQL with a
 * DatabaseConnection, and any other kind shows it as the serial number on a MainActivity. The
 * argument order is (kind, owner, text), which differs from UiRunnable's order.
 */
package app.db;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;

public final class TextRunnable implements Runnable {

    public final Object owner;
    public final String text;
    public final int kind;

    public TextRunnable(int kind, Object owner, String text) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                DatabaseConnection connection = (DatabaseConnection) owner;
                String sql = text;
                Intrinsics.checkNotNullParameter(connection, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                // Always fails with a NullPointerException.
                throw null;
            }
            default -> {
                MainActivity activity = (MainActivity) owner;
                String data = text;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                TextView textView = activity.serialNo;
                if (textView == null) {
                    // Reached only if serialNo was never assigned. It throws Kotlin's
                    // uninitialized-property exception, so the throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("serialNo");
                    throw null;
                }
                // This touches a view, so the runnable must run on the activity's UI thread.
                textView.setText(activity.getString(R.string.serial_number, data));
            }
        }
    }
}
