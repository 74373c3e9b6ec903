/*
 * Runs on the UI thread to put the rated capacity into the main screen's ratedCapacity view. The
 * int is passed as the format argument of the rated_capacity string resource.
 */
package tasks;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;

/**
 * Shows the battery's rated capacity on the main screen; posted through runOnUiThread.
 */
public final class ShowRatedCapacity implements Runnable {

    public final MainActivity activity;
    public final int data;

    public ShowRatedCapacity(MainActivity activity, int data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        TextView textView = activity.ratedCapacity;
        // An unassigned ratedCapacity view throws UninitializedPropertyAccessException naming it,
        // so no text is set.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratedCapacity");
            throw null;
        }
        textView.setText(activity.getString(R.string.rated_capacity, data));
    }
}
