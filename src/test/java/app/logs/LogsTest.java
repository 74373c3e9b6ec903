/*
 * Checks three things. ConfigState writes log lines only inside the window that LogConfig sets.
 * The log-settings screen's save button zips the log into Downloads and reports it by broadcast.
 * LogConfigPresenter.zipDirectory writes each directory before its contents. The logging switch
 * and end time are statics, so each test starts from AppHost.reset().
 */
package app.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import logging.ConfigState;
import logging.LogConfig;
import net.quaritor.smartbattery.honeywell.AppHost;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.smartbattery.honeywell.ui.LogConfigActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void logAppendsOnlyWhileOnAndBeforeTheEndTime() throws IOException {
        // Logged before enable, so it must be dropped; the final count of two lines proves it.
        ConfigState.log("while off", true);
        // The end time is one minute ahead, so the next two calls fall inside the window.
        LogConfig.enable(app, System.currentTimeMillis() + 60_000);
        ConfigState.log("first", true);
        ConfigState.logError("second");
        // An end time that has already passed: the next line must be dropped even though enable
        // was just called.
        LogConfig.enable(app, System.currentTimeMillis() - 1);
        ConfigState.log("after the end", false);
        LogConfig.disable(app);
        ConfigState.log("switched off", false);
        // Lines are read back whole, and endsWith leaves any prefix before the level letter
        // unchecked; log writes D while logError writes E.
        List<String> lines = Files.readAllLines(ConfigState.logFile().toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith(" D first"));
        assertTrue(lines.get(1).endsWith(" E second"));
    }

    @Test
    public void saveButtonZipsTheLogIntoDownloadsAndSaysSo() throws IOException {
        LogConfig.enable(app, Long.MAX_VALUE);
        ConfigState.log("saved line", true);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Files left by an earlier save this minute, or the next, are replaced, not extended.
        long now = System.currentTimeMillis();
        // Formatting both now and one minute later covers a save that lands just after the minute
        // turns.
        for (long time : new long[] {now, now + 60_000}) {
            String name = new SimpleDateFormat("'xts_'yyyy-MM-dd_HH-mm'.zip'").format(time);
            // The text old is not a zip, so an appended or untouched file cannot read back as a
            // single log.txt entry.
            Files.writeString(new File(downloads, name).toPath(), "old");
        }
        LogConfigActivity screen = Robolectric.buildActivity(LogConfigActivity.class).setup().get();
        screen.findViewById(R.id.save_logs).performClick();
        // The status broadcast marks the end of the save, which runs apart from the click;
        // idleUntil gives up after 10 seconds.
        AppHost.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "socket.intent.action.STATUS_ZIP".equals(i.getAction())));
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        List<List<String>> found = new ArrayList<>();
        // There are still two files, so the save reused one of the seeded names instead of adding
        // a third.
        assertEquals(2, downloads.listFiles().length);
        for (File zip : downloads.listFiles()) {
            // Every file's entry contents go into the one log stream, while found keeps one name
            // list per file.
            found.add(entries(new FileInputStream(zip), log));
        }
        // The database file is missing, so the log is the only entry.
        assertTrue(found.toString(), found.contains(List.of("log.txt")));
        assertTrue(log.toString().contains("D saved line"));
    }

    @Test
    public void zipDirectoryWritesTopDownWithNamesFromTheNoBackupDir() throws IOException {
        // The expected names start with logs/, so names are taken relative to root's parent and
        // root itself gets an entry.
        File root = new File(app.getNoBackupFilesDir(), "logs");
        new File(root, "old").mkdirs();
        Files.writeString(new File(root, "old/a.txt").toPath(), "a");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the stream finishes the zip before its bytes are read back.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            LogConfigPresenter.zipDirectory(root, out);
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // Each directory entry, with its trailing slash, comes before what it holds.
        assertEquals(List.of("logs/", "logs/old/", "logs/old/a.txt"),
                entries(new ByteArrayInputStream(zip.toByteArray()), content));
        assertEquals("a", content.toString());
    }

    /** The zip's entry names, in order; the files' contents go to content. */
    private static List<String> entries(InputStream zip, ByteArrayOutputStream content) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(zip)) {
            // getNextEntry returns null after the last entry; transferTo copies the current entry
            // to its end, and directory entries add nothing.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                names.add(entry.getName());
                in.transferTo(content);
            }
        }
        return names;
    }
}
