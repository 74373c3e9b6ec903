/*
 * Writes selected files and folders into a zip archive, with the work started on a background I/O
 * coroutine. saveZip launches SaveZipContinuation, which opens the archive stream and passes a
 * file list to zipFiles. zipFiles sends each existing directory to zipDirectory and each other
 * file to zipFile, then closes the stream itself and broadcasts a status intent. Errors while
 * writing entries are printed and logged rather than rethrown. So the broadcast follows a
 * successful close even when some files were not written.
 */
package app.logs;

import android.content.Context;
import android.content.Intent;

import files.DirectoryWalk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import kotlin.collections.AbstractIterator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import logging.ConfigState;

import net.quaritor.smartbattery.honeywell.HoneywellApp;

import views.ILogConfigView;

public final class LogConfigPresenter {
    public final Context context;
    public LogConfigPresenter controller;
    public final ILogConfigView view;

    public LogConfigPresenter(ILogConfigView iLogConfigView, Context context) {
        this.view = iLogConfigView;
        this.context = context;
    }

    /**
     * Zips the logs off the main thread (SaveZipContinuation).
     */
    public final void saveZip() {
        // Each call builds a new scope on the IO dispatcher and does not keep the returned job.
        // Calls can therefore overlap, and nothing here cancels them.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SaveZipContinuation(this, null));
    }

    /**
     * Writes one entry for every file and directory that DirectoryWalk's iterator yields, in that
     * iterator's order.
     */
    public static void zipDirectory(File file, ZipOutputStream zipOutputStream) throws IOException {
        DirectoryWalk walk = new DirectoryWalk(file);
        AbstractIterator<File> it = walk.new WalkIterator();
        while (it.hasNext()) {
            File file3 = it.next();
            String path = file3.getAbsolutePath();
            // The application's no-backup directory is looked up again for every visited file.
            String base = HoneywellApp.Companion.getApplicationContext().getNoBackupFilesDir().getPath();
            // Entry name is relative to the no-backup files directory; directories end with "/"
            String removeBase = StringsKt.removePrefix(path, base);
            String removePrefix = "/";
            String relativePath = StringsKt.removePrefix(removeBase, "/");
            // Only directories get the trailing slash, which zip readers treat as a folder entry.
            String divider = !file3.isDirectory() ? "" : removePrefix;
            zipOutputStream.putNextEntry(new ZipEntry(relativePath + divider));
            // Directory entries stay empty. A file's bytes are streamed in 8192-byte chunks into
            // the entry just opened.
            if (file3.isFile()) {
                try (FileInputStream input = new FileInputStream(file3)) {
                    ByteStreamsKt.copyTo(input, zipOutputStream, 8192);
                }
            }
        }
    }

    /**
     * Stores the file under its bare name and drops its parent path. A second entry with the same
     * name makes putNextEntry throw ZipException, which zipFiles catches.
     */
    public static void zipFile(File file, ZipOutputStream zipOutputStream) throws IOException {
        zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
        try (FileInputStream input = new FileInputStream(file)) {
            ByteStreamsKt.copyTo(input, zipOutputStream, 8192);
        }
    }

    /**
     * The list is raw, so an element that is not a File throws ClassCastException, caught by the
     * final handler. Paths that do not exist are skipped silently. The first exception ends the
     * loop, so later files are not written.
     */
    public static void zipFiles(List list, ZipOutputStream zipOutputStream) {
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                if (file.exists()) {
                    if (file.isDirectory()) {
                        zipDirectory(file, zipOutputStream);
                    } else {
                        zipFile(file, zipOutputStream);
                    }
                }
            }
        } catch (SecurityException e_copy) {
            e_copy.printStackTrace();
            ConfigState.log("kotlin.Unit", false);
        }
        catch (ZipException e_copy2) {
            e_copy2.printStackTrace();
            ConfigState.log("kotlin.Unit", false);
        }
        catch (IOException e_copy3_2) {
            e_copy3_2.printStackTrace();
            ConfigState.log("kotlin.Unit", false);
        }
        catch (NullPointerException e_copy4) {
            e_copy4.printStackTrace();
            ConfigState.log("kotlin.Unit", false);
        }
        catch (IllegalArgumentException e_copy5) {
            e_copy5.printStackTrace();
            ConfigState.log("kotlin.Unit", false);
        }
        catch (Exception e_copy6) {
            e_copy6.printStackTrace();
            ConfigState.log("kotlin.Unit", false);
        }
        finally {
            // Closing finishes the archive and closes the caller's stream, so the caller must not
            // write to it after this returns.
            try {
                zipOutputStream.close();
                Intent intent2 = new Intent();
                intent2.setAction("socket.intent.action.STATUS_ZIP");
                // The broadcast is sent only if close succeeded.
                HoneywellApp.Companion.getApplicationContext().sendBroadcast(intent2);
            } catch (ZipException e) {
                e.printStackTrace();
                ConfigState.log("kotlin.Unit", false);
            } catch (IOException e2) {
                e2.printStackTrace();
                ConfigState.log("kotlin.Unit", false);
            }
        }
    }
}
