package logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.quaritor.smartbattery.honeywell.HoneywellApp;

/**
 * Whether logging is on, and the log file that it appends to.
 */
public final class ConfigState {
    public static boolean enabled;
    /**
     * Epoch milliseconds after which nothing more is written; Long.MAX_VALUE for no end.
     */
    public static long endTime = Long.MAX_VALUE;

    public static File logFile() {
        return new File(HoneywellApp.Companion.getApplicationContext().getNoBackupFilesDir(), "log.txt");
    }

    public static void log(String message, boolean debug) {
        write(debug ? "D" : "I", message);
    }

    public static void logError(String message) {
        write("E", message);
    }

    /**
     * Static synchronized, so calls from several threads write their lines one after another.
     */
    private static synchronized void write(String level, String message) {
        long now = System.currentTimeMillis();
        // The test is strictly greater, so a line stamped exactly at endTime is still written;
        // Long.MAX_VALUE is never passed.
        if (!enabled || now > endTime) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(now));
        try (FileWriter writer = new FileWriter(logFile(), true)) {
            writer.write(time + " " + level + " " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
