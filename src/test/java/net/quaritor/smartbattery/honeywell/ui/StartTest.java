/*
 * Tests the splash start. With a supported battery, the splash posts a two-second task that
 * finishes it and starts MainActivity. With no service bound, or with one battery value missing,
 * it shows its error and starts nothing. battery() also supplies the values that the other screen
 * tests bind.
 */
package net.quaritor.smartbattery.honeywell.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import net.quaritor.smartbattery.honeywell.AppHost;
import net.quaritor.smartbattery.honeywell.HoneywellApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** A supported battery's values, as the OS service reports them. */
    public static Map<String, String> battery() {
        Map<String, String> values = new HashMap<>();
        values.put("batterySerialNumber", "S12345");
        values.put("batteryAgeCapacity", "95");
        values.put("batteryCycleCount", "42");
        values.put("batteryManufacturingDate", "20240315");
        values.put("batteryTemperature", "31.5");
        return values;
    }

    @Before
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void supportedBatteryOpensMainScreenAfterTwoSeconds() {
        // The application object and Prefs are ready before any activity starts.
        assertSame(RuntimeEnvironment.getApplication(), HoneywellApp.instance);
        assertNotNull(Prefs.preferences);
        AppHost.bindOsService(battery());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash posts its delayed task only after the battery check passes.
        AppHost.idleUntil(AppHost::delayedTaskPending);
        // 1999 ms leaves the splash open; one more millisecond reaches the two-second delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutServiceOrBatteryValuesSplashShowsErrorAndStays() {
        // Nothing bound: the bind hands a null binder, so the client cannot execute.
        assertUnsupported();
        // Clears the cached client so that the second case binds again.
        AppHost.reset();
        Map<String, String> values = battery();
        // Dropping this one key is enough to make the battery unsupported.
        values.remove("batteryCycleCount");
        AppHost.bindOsService(values);
        assertUnsupported();
    }

    private static void assertUnsupported() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idleUntil(() -> AppHost.errorShown(splash));
        // Three seconds passes the two-second delay, so a queued start would show up here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
