/*
 * Runs on the UI thread to put the manufacturer text into the main screen's manufacturer view. It
 * fills the manufacturer string resource with data as its format argument.
 */
package tasks;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;

/**
 * Shows the device manufacturer on the main screen; posted through runOnUiThread.
 */
public final class ShowManufacturer implements Runnable {

    public final MainActivity activity;
    public final String data;

    public ShowManufacturer(MainActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        TextView textView = activity.manufacturer;
        // An unassigned view throws UninitializedPropertyAccessException naming manufacturer; the
        // call always throws, so the throw after it is never reached.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manufacturer");
            throw null;
        }
        textView.setText(activity.getString(R.string.manufacturer, data));
    }
}
