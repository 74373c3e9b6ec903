/*
 * Runs on the UI thread to put the XTSocket library's version into the main screen's
 * xtSocketVersion view. It fills the xt_socket_version string resource with data as its format
 * argument.
 */
package tasks;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;

/**
 * Shows the XTSocket library's version on the main screen; posted through runOnUiThread.
 */
public final class ShowXtSocketVersion implements Runnable {

    public final MainActivity activity;
    public final String data;

    public ShowXtSocketVersion(MainActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        TextView textView = activity.xtSocketVersion;
        // An unassigned xtSocketVersion view ends the task with
        // UninitializedPropertyAccessException; the throw below it is never reached.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("xtSocketVersion");
            throw null;
        }
        textView.setText(activity.getString(R.string.xt_socket_version, data));
    }
}
