/*
 * Runs on the UI thread to put the device model into the main screen's model view. It fills the
 * device_model string resource with data as its format argument.
 */
package tasks;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;

/**
 * Shows the device model on the main screen; posted through runOnUiThread.
 */
public final class ShowModel implements Runnable {

    public final MainActivity activity;
    public final String data;

    public ShowModel(MainActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        TextView textView = activity.model;
        // An unassigned model view throws UninitializedPropertyAccessException naming the
        // property, so nothing is set before the screen builds its views.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        textView.setText(activity.getString(R.string.device_model, data));
    }
}
