/*
 * Stand-in for the one AndroidX call that the app makes (androidx is not served here); it hands on
 * to the framework.
 */
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
