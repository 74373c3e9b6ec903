/*
 * Checks BatteryLabel's text for each known type name. For a string, an int or a double, the label
 * must read as the type, a colon, a space and the value, once any " mAh" is removed. A type name
 * in the wrong case must give an empty label.
 */
package app.battery.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryLabelTest {
    @Test
    public void everyTypeFormatsAnyValueAndAnUnknownTypeGivesEmpty() {
        String[] types = {"Time to Empty", "Time to Full", "Age Time", "Full Capacity Compensated",
                "Manufacture Date", "Level", "Age Forecast", "Part Number", "Serial Number", "Authentication",
                "Cycle Count", "Current Charge", "Current Capacity", "Rated Capacity", "Current", "Health",
                "Temperature", "Voltage", "Max Voltage", "Min Voltage", "Max Temperature", "Min Temperature",
                "Max Current", "Min Current"};
        for (String type : types) {
            // For example, "Level" with 7 must give "Level: 7", and "Rated Capacity" with 7 may
            // add " mAh", which the replace strips.
            for (Object value : new Object[] {"text", 7, -1.5}) {
                assertEquals(type + ": " + value, new BatteryLabel(value, type).label.replace(" mAh", ""));
            }
        }
        // Only "Level" is in the list, so a lower-case "level" shows that the type match is
        // case-sensitive.
        assertEquals("", new BatteryLabel(1, "level").label);
    }
}
