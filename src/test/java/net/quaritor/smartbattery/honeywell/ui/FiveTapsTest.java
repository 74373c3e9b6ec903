/*
 * Tests the main screen's hidden gestures. Five taps on the battery title open
 * BatteryInfoActivity, and five taps on the socket title open LogConfigActivity. One timer,
 * started by the first tap on either title, clears both counts five seconds later. Setup runs the
 * full start through the splash with battery() values, so the main screen is already loaded.
 */
package net.quaritor.smartbattery.honeywell.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import battery.info.BatteryDetails;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import net.quaritor.smartbattery.honeywell.AppHost;
import net.quaritor.smartbattery.honeywell.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiveTapsTest {
    private MainActivity main;

    @Before
    public void start() {
        AppHost.reset();
        AppHost.bindOsService(StartTest.battery());
        main = AppHost.startMain().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * taps started, or null.
     */
    private Intent tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void fiveTapsOnBatteryTitleOpenTheBatteryDetails() {
        Intent intent = tap(main.batteryInfo, 5);
        assertEquals(BatteryInfoActivity.class.getName(), intent.getComponent().getClassName());
        BatteryInfoActivity screen = Robolectric.buildActivity(BatteryInfoActivity.class, intent).setup().get();
        LinearLayout list = screen.findViewById(R.id.battery_info_list);
        // The list fills asynchronously from the service.
        AppHost.idleUntil(() -> list.getChildCount() > 0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // The expected lines come from battery(), except the capacity, which comes from
        // BatteryDetails.
        assertEquals(List.of("Serial Number: S12345", "Manufacture Date: 2024-03-15",
                "Rated Capacity: " + new BatteryDetails().getDesignCapacity() + " mAh", "Temperature: 31.5",
                "Cycle Count: 42"), lines);
    }

    @Test
    public void fiveTapsOnSocketTitleOpenTheLogSettings() {
        assertEquals(LogConfigActivity.class.getName(), tap(main.socketInfo, 5).getComponent().getClassName());
    }

    @Test
    public void oneTimerFromTheFirstTapResetsBothCountsAfterFiveSeconds() {
        // The timer starts here at 0 s; four socket taps at 3 s leave that count at 4.
        tap(main.batteryInfo, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(main.socketInfo, 4);
        // The timer fires at 5 s, not 8 s, so later taps do not restart it. It clears both counts:
        // one socket tap and three battery taps then open nothing, and four more socket taps reach
        // five.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(tap(main.socketInfo, 1));
        assertNull(tap(main.batteryInfo, 3));
        assertEquals(LogConfigActivity.class.getName(), tap(main.socketInfo, 4).getComponent().getClassName());
    }
}
