package prefs;

import android.content.SharedPreferences;

public final class Prefs {
    /**
     * The app's preferences, set when HoneywellApp starts.
     */
    public static SharedPreferences preferences;
}
