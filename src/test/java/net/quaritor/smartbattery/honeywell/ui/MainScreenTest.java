/*
 * Tests what the main screen shows after a normal start with battery(): device fields from Build,
 * battery fields from the bound values, and version strings. It also tests the manufacture-date
 * reader and the connection indicator. The indicator follows ConnectionService.connections through
 * broadcasts only while the activity is started. The battery map is bound by reference in setup,
 * so a test that changes it changes what later queries return.
 */
package net.quaritor.smartbattery.honeywell.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import battery.info.BatteryDetails;
import java.util.Map;
import net.quaritor.smartbattery.honeywell.AppHost;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.xtsocket.BuildConfig;
import net.quaritor.xtsocket.ipc.services.ConnectionService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Map<String, String> battery = StartTest.battery();

    @Before
    public void start() {
        AppHost.reset();
        AppHost.bindOsService(battery);
    }

    @Test
    public void showsDeviceBatteryAppAndSocketDetails() {
        MainActivity main = AppHost.startMain().get();
        // Device fields come from Build as Robolectric sets it.
        assertEquals("Model: " + Build.MODEL, main.model.getText().toString());
        assertEquals("OS version: " + Build.VERSION.RELEASE, main.osVersion.getText().toString());
        assertEquals("Manufacturer: " + Build.MANUFACTURER, main.manufacturer.getText().toString());
        assertEquals("Serial number: S12345", main.serialNo.getText().toString());
        assertEquals("Manufacture date: 2024-03-15", main.mfdDate.getText().toString());
        // The capacity comes from BatteryDetails, not from the bound values.
        assertEquals("Rated capacity: " + new BatteryDetails().getDesignCapacity() + " mAh",
                main.ratedCapacity.getText().toString());
        assertEquals("App version: 1.0 Build 45", main.appVersion.getText().toString());
        assertEquals("XTSocket version: " + BuildConfig.VERSION_NAME, main.xtSocketVersion.getText().toString());
    }

    @Test
    public void manufactureDateReadsItsThreeForms() {
        AppHost.startMain();
        // The client is connected now, so BatteryDetails asks the stand-in without waiting.
        BatteryDetails details = new BatteryDetails();
        // Each expected date is what getManufacturingDate must give for the current date and
        // serial. The serial change alters the result while the date stays 20240012, and an empty
        // date gives an empty string whatever the serial.
        battery.put("batteryManufacturingDate", "20240012");
        assertEquals("2024-03-20", details.getManufacturingDate());
        battery.put("batterySerialNumber", "PEAT24-045");
        assertEquals("2024-02-14", details.getManufacturingDate());
        battery.put("batteryManufacturingDate", "");
        assertEquals("", details.getManufacturingDate());
    }

    @Test
    public void connectionStateFollowsConnectionsWhileStarted() {
        ActivityController<MainActivity> controller = AppHost.startMain();
        MainActivity main = controller.get();
        // No connections at start gives the disconnected text in red with the disconnected icon.
        assertState(main, "disconnected", R.color.red, R.drawable.ic_device_disconnected);
        // The list changes first, since the screen reads it when the broadcast arrives.
        ConnectionService.connections.add("c1");
        broadcast("soti.xtsocket.ipc.conn.CONNECTED");
        assertState(main, "connected", R.color.lime, R.drawable.ic_device_connected);
        // While the activity is stopped, the disconnect broadcast changes nothing.
        controller.pause().stop();
        ConnectionService.connections.clear();
        broadcast("soti.xtsocket.ipc.conn.DISCONNECTED");
        assertState(main, "connected", R.color.lime, R.drawable.ic_device_connected);
        // Restarting rereads the connections and shows disconnected without a new broadcast.
        controller.start().resume();
        assertState(main, "disconnected", R.color.red, R.drawable.ic_device_disconnected);
    }

    private static void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        // A condition that is always true runs the main looper once, which delivers the broadcast.
        AppHost.idleUntil(() -> true);
    }

    private static void assertState(MainActivity main, String text, int color, int icon) {
        assertEquals(text, main.connStatus.getText().toString());
        assertEquals(main.getColor(color), main.connStatus.getCurrentTextColor());
        // The icon is checked by the resource id its drawable was created from.
        assertEquals(icon, shadowOf(main.connIcon.getDrawable()).getCreatedFromResId());
    }
}
