/*
 * Parses the battery values and connection count from system properties, then registers them
 * before any activity starts, because the splash queries the bound service at once. It then starts
 * the app at its launcher and walks the main screen's content view, printing each TextView's text.
 * When the splash reports the battery unsupported, it prints one line instead.
 */
package net.quaritor.smartbattery.honeywell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import net.quaritor.smartbattery.honeywell.ui.MainActivity;
import net.quaritor.xtsocket.ipc.services.ConnectionService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: the app from its launcher, with the OS-service stand-in bound to the
 * battery values of -Dbattery="key=value,..." (and -Dconnections=N open XTSocket connections),
 * printing what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Before
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void start() {
        Map<String, String> values = new LinkedHashMap<>();
        // An unset property gives an empty string, whose single empty piece fails the length
        // check. For example, battery="batteryCycleCount=42, batteryTemperature=31.5" gives two
        // trimmed pairs, and the limit of 2 keeps any later = inside the value.
        for (String pair : System.getProperty("battery", "").split(",")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                values.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        // Integer.getInteger gives 0 when the property is unset or not a number.
        for (int i = 0; i < Integer.getInteger("connections", 0); i++) {
            ConnectionService.connections.add("connection-" + i);
        }
        AppHost.bindOsService(values);
        ActivityController<MainActivity> main = AppHost.startMain();
        // A null controller means the splash showed its error and never opened the main screen.
        if (main == null) {
            System.out.println("== splash: the battery is not supported ==");
            return;
        }
        System.out.println("== main screen ==");
        print(main.get().getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Prints depth-first in child order; a view that is neither a TextView nor a ViewGroup prints
     * nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
