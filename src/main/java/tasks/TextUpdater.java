package tasks;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;

/**
 * Shows the battery's manufacture date on the main screen; posted through runOnUiThread. Kind 1,
 * the manufacture date, is the only kind posted.
 */
public final class TextUpdater implements Runnable {

    public final MainActivity activity;
    public final String data;
    public final int kind;

    public TextUpdater(MainActivity activity, String data, int kind) {
        this.activity = activity;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextView textView = activity.mfdDate;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mfdDate");
            throw null;
        }
        textView.setText(activity.getString(R.string.manufacture_date, data));
    }
}
