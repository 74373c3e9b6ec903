package logging;

import android.content.Context;

/**
 * Switches logging on until a time, or off.
 */
public final class LogConfig {
    public static void enable(Context context, long endMillis) {
        ConfigState.endTime = endMillis;
        ConfigState.enabled = true;
    }

    public static void disable(Context context) {
        ConfigState.enabled = false;
    }
}
