package net.quaritor.smartbattery.honeywell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.honeywell.osservice.OsServiceStandIn;

import honeywell.HoneywellManager;
import honeywell.OsServiceClient;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import logging.ConfigState;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;
import net.quaritor.smartbattery.honeywell.ui.SplashActivity;
import net.quaritor.xtsocket.ipc.services.ConnectionService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric the way the README's start command does.
 */
public final class AppHost {
    /** Clears what the app keeps in statics, which outlive one test's application. */
    public static void reset() {
        OsServiceClient.instance = null;
        HoneywellManager.instance = null;
        ConfigState.enabled = false;
        ConfigState.endTime = Long.MAX_VALUE;
        ConnectionService.connections.clear();
    }

    /** Binds the OS service's intent to this binder, as the device would. */
    public static void bindOsService(IBinder service) {
        Intent intent = new Intent("com.honeywell.osservice.HOS").setPackage("com.honeywell.osservice");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.honeywell.osservice", "HOS"), service);
    }

    public static void bindOsService(Map<String, String> batteryValues) {
        bindOsService(new OsServiceStandIn(batteryValues));
    }

    /** Runs the main looper, without moving its clock, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** True once the main looper holds a delayed task, such as the splash's two-second post. */
    public static boolean delayedTaskPending() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0;
    }

    /** True once the splash shows that the battery is not supported. */
    public static boolean errorShown(SplashActivity splash) {
        return splash.findViewById(R.id.error_message).getVisibility() == View.VISIBLE;
    }

    /**
     * Starts the app at its launcher and gives the main screen that the splash opens, loaded; null
     * when the splash shows its error instead.
     */
    public static ActivityController<MainActivity> startMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idleUntil(() -> delayedTaskPending() || errorShown(splash));
        if (errorShown(splash)) {
            return null;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return showMain(shadowOf(splash).getNextStartedActivity());
    }

    /** Opens the main screen with this intent and waits until its loader has set every value. */
    public static ActivityController<MainActivity> showMain(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idleUntil(() -> controller.get().xtSocketVersion.getText().length() > 0);
        return controller;
    }
}
