/*
 * Coroutine body that saveZip runs on the IO dispatcher. create makes a fresh instance for each
 * start, and invoke runs it with Unit. invokeSuspend names a Downloads file by the current minute,
 * lists the log file and a database file from no-backup storage, and hands both to zipFiles. It
 * contains no suspending call, so it runs from start to finish in one pass.
 */
package app.logs;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.zip.ZipOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import logging.ConfigState;

import net.quaritor.smartbattery.honeywell.HoneywellApp;
import net.quaritor.smartbattery.honeywell.R;

@DebugMetadata(c = "net.quaritor.smartbattery.honeywell.ui.controllers.LogConfigController$saveZip$1", f = "LogConfigController.kt", l = {}, m = "invokeSuspend")
public final class SaveZipContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogConfigPresenter presenter;

    public SaveZipContinuation(LogConfigPresenter presenter, Continuation<? super SaveZipContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveZipContinuation(presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveZipContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Zips the log file and the database file into a timestamped archive in Downloads.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // The name has minute precision, "xts_yyyy-MM-dd_HH-mm.zip", so two runs within the same
        // minute target the same file.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xts_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm").format(Calendar.getInstance().getTime()) + ".zip");
        // The list has two entries: the log file first, then the file named by R.string.db_file in
        // no-backup storage. zipFiles skips either one if it is missing.
        List asList = ArraysKt.asList(new File[]{new File(ConfigState.logFile().getPath()), new File(HoneywellApp.Companion.getApplicationContext().getNoBackupFilesDir().getPath(), HoneywellApp.Companion.getApplicationContext().getString(R.string.db_file))});
        try {
            // An existing file of that name is replaced, not extended.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
            try {
                // zipFiles closes the stream and swallows its own errors. The closeFinally call
                // below then closes an already-closed stream, which is a no-op for
                // ZipOutputStream.
                LogConfigPresenter.zipFiles(asList, zipOutputStream);
            } catch (Throwable th) {
                // On an escaping throwable, the stream is closed with that throwable passed for
                // suppression, and the throwable is then rethrown.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(zipOutputStream, th);
                    throw th2;
                }
            }
            CloseableKt.closeFinally(zipOutputStream, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ConfigState.log("kotlin.Unit", false);
        } catch (SecurityException e2) {
            e2.printStackTrace();
            ConfigState.log("kotlin.Unit", false);
        }
        return Unit.INSTANCE;
    }
}
