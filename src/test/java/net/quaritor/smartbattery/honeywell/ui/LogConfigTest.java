/*
 * Tests the log settings screen and its stored choice. Clicking a radio button stores the button
 * id and end time in Prefs and switches ConfigState at once. Opening the main screen restores
 * logging from what was stored: on when the end time lies ahead, off once it has passed.
 */
package net.quaritor.smartbattery.honeywell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import logging.ConfigState;
import net.quaritor.smartbattery.honeywell.AppHost;
import net.quaritor.smartbattery.honeywell.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LogConfigTest {
    @Before
    public void reset() {
        AppHost.reset();
    }

    private static LogConfigActivity open() {
        return Robolectric.buildActivity(LogConfigActivity.class).setup().get();
    }

    @Test
    public void choosingStoresTheChoiceAndSwitchesLogging() {
        LogConfigActivity screen = open();
        // With nothing stored, the off button is checked.
        assertEquals(R.id.radio_off, ((RadioGroup) screen.findViewById(R.id.log_config_group)).getCheckedRadioButtonId());
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.radio_one_hour).performClick();
        // The -1 defaults reveal a missing key.
        long end = Prefs.preferences.getLong("LOG_END_TIME", -1);
        assertEquals(R.id.radio_one_hour, Prefs.preferences.getInt("CONFIG_BUTTON_ID", -1));
        // One hour is 3,600,000 ms after the click, whose exact clock reading lies between before
        // and now.
        assertTrue(end >= before + 3_600_000 && end <= System.currentTimeMillis() + 3_600_000);
        assertTrue(ConfigState.enabled);
        assertEquals(end, ConfigState.endTime);
        screen.findViewById(R.id.radio_off).performClick();
        assertFalse(ConfigState.enabled);
        screen.findViewById(R.id.radio_one_day).performClick();
        // One day is 86,400,000 ms after the click.
        assertTrue(Prefs.preferences.getLong("LOG_END_TIME", -1) >= before + 86_400_000);
        // A newly opened screen checks the stored button.
        assertEquals(R.id.radio_one_day, ((RadioGroup) open().findViewById(R.id.log_config_group)).getCheckedRadioButtonId());
    }

    @Test
    public void mainScreenRestoresTheStoredLogging() {
        // The always choice stores no end time, and the main screen applies Long.MAX_VALUE.
        Prefs.preferences.edit().putInt("CONFIG_BUTTON_ID", R.id.radio_always).commit();
        // A null intent opens the main screen directly, skipping the splash.
        AppHost.showMain(null);
        assertTrue(ConfigState.enabled);
        assertEquals(Long.MAX_VALUE, ConfigState.endTime);
        long future = System.currentTimeMillis() + 60_000;
        Prefs.preferences.edit().putInt("CONFIG_BUTTON_ID", R.id.radio_one_day).putLong("LOG_END_TIME", future).commit();
        // Cleared so that the next assertion shows the main screen switched logging on again.
        ConfigState.enabled = false;
        AppHost.showMain(null);
        assertTrue(ConfigState.enabled);
        assertEquals(future, ConfigState.endTime);
        // The end time is one minute in the past, and logging is still on from the step before, so
        // the false below shows the main screen switches it off.
        Prefs.preferences.edit().putInt("CONFIG_BUTTON_ID", R.id.radio_one_hour).putLong("LOG_END_TIME", future - 120_000).commit();
        AppHost.showMain(null);
        assertFalse(ConfigState.enabled);
    }
}
