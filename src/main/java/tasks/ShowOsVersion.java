/*
 * Runs on the UI thread to put the OS version into the main screen's osVersion view. It fills the
 * os_version string resource with data as its format argument.
 */
package tasks;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;

/**
 * Shows the OS version on the main screen; posted through runOnUiThread.
 */
public final class ShowOsVersion implements Runnable {

    public final MainActivity activity;
    public final String data;

    public ShowOsVersion(MainActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        TextView textView = activity.osVersion;
        // An unassigned osVersion view ends the task with UninitializedPropertyAccessException;
        // the throw below it is never reached.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("osVersion");
            throw null;
        }
        textView.setText(activity.getString(R.string.os_version, data));
    }
}
