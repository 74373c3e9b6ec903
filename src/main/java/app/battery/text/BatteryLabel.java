/*
 * Builds a localized, display-ready line for one battery reading. The constructor matches the
 * reading's type string against a fixed set of names, picks the matching format resource, and
 * fills it with the supplied value through the application context. The result is stored once in
 * label, next to the original type. A type it does not recognize leaves label empty instead of
 * failing.
 */
package app.battery.text;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.HoneywellApp;
import net.quaritor.smartbattery.honeywell.R;

public final class BatteryLabel {
    /**
     * Holds the formatted text, or "" when type matched no case. It is public and not final, so
     * callers may overwrite it after construction.
     */
    public String label;
    /**
     * This is never null on a constructed object, because the switch below throws
     * NullPointerException for a null type before construction can finish.
     */
    public final String type;

    /**
     * data becomes the single format argument for whichever resource is chosen. For example, new
     * BatteryLabel("3.8", "Voltage") formats R.string.voltage with "3.8" as its one argument.
     */
    public BatteryLabel(Object data, String type) {
        // Rejects a null reading up front, before any resource lookup, with Kotlin's
        // null-parameter exception.
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type;
        String string;
        // Matching uses String.equals, so it is exact and case-sensitive: "voltage" or "Voltage "
        // falls through to default. The cases differ only in the resource ID, so adding a reading
        // type means adding a case here with its own string resource.
        switch (type) {
            case "Time to Empty": {
                // Depends on the application singleton, so that object must exist before any label
                // is built. Formatting follows the locale configured for that context's resources.
                string = HoneywellApp.Companion.getApp().getString(R.string.time_to_empty, data);
                // Kotlin's guard that the platform call did not return null; the same check is
                // repeated in every case.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Time to Full": {
                string = HoneywellApp.Companion.getApp().getString(R.string.time_to_full, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Age Time": {
                string = HoneywellApp.Companion.getApp().getString(R.string.age_time, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Full Capacity Compensated": {
                string = HoneywellApp.Companion.getApp().getString(R.string.full_cap_comp, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Manufacture Date": {
                string = HoneywellApp.Companion.getApp().getString(R.string.mfg_date, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Level": {
                string = HoneywellApp.Companion.getApp().getString(R.string.level, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Age Forecast": {
                string = HoneywellApp.Companion.getApp().getString(R.string.age_forecast, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Part Number": {
                string = HoneywellApp.Companion.getApp().getString(R.string.part_no, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Serial Number": {
                string = HoneywellApp.Companion.getApp().getString(R.string.serial_no, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Authentication": {
                string = HoneywellApp.Companion.getApp().getString(R.string.auth, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Cycle Count": {
                string = HoneywellApp.Companion.getApp().getString(R.string.cyc_count, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Current Charge": {
                string = HoneywellApp.Companion.getApp().getString(R.string.cur_chrg, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Current Capacity": {
                string = HoneywellApp.Companion.getApp().getString(R.string.cur_cap, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Rated Capacity": {
                string = HoneywellApp.Companion.getApp().getString(R.string.rated_cap, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Current": {
                string = HoneywellApp.Companion.getApp().getString(R.string.current, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Health": {
                string = HoneywellApp.Companion.getApp().getString(R.string.health, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Temperature": {
                string = HoneywellApp.Companion.getApp().getString(R.string.temperature, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Voltage": {
                string = HoneywellApp.Companion.getApp().getString(R.string.voltage, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Max Voltage": {
                string = HoneywellApp.Companion.getApp().getString(R.string.max_volt, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Min Voltage": {
                string = HoneywellApp.Companion.getApp().getString(R.string.min_volt, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Max Temperature": {
                string = HoneywellApp.Companion.getApp().getString(R.string.max_temp, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Min Temperature": {
                string = HoneywellApp.Companion.getApp().getString(R.string.min_temp, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Max Current": {
                string = HoneywellApp.Companion.getApp().getString(R.string.max_curr, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Min Current": {
                string = HoneywellApp.Companion.getApp().getString(R.string.min_curr, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            // Any other type yields "", so a caller that displays label shows nothing instead of
            // getting an exception.
            default:
                string = "";
                break;
        }
        // Every branch sets string, so label is never null once the constructor returns.
        this.label = string;
    }
}
