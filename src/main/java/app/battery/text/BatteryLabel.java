package app.battery.text;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;
import net.quaritor.smartbattery.honeywell.HoneywellApp;
import net.quaritor.smartbattery.honeywell.R;

/**
 * Builds one localized display line from a battery attribute name and its value. The type is fixed
 * after construction, but label can be reassigned.
 */
public final class BatteryLabel {
    public String label;
    public final String type;

    /**
     * data must be non-null and is the single format argument. A null type throws
     * NullPointerException at the switch.
     */
    public BatteryLabel(Object data, String type) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type;
        String string;
        // Type names are matched as whole strings and are case-sensitive, so "level" matches
        // nothing and "Current" never collides with "Current Charge".
        switch (type) {
            case "Time to Empty": {
                Application app = HoneywellApp.app;
                // data must fit the conversion in the resource's format string. For example, a
                // String passed where the resource has %d throws IllegalFormatConversionException.
                string = HoneywellApp.Companion.getApp().getString(R.string.time_to_empty, data);
                // Fails fast if the resource lookup yields null, so label is never null from a
                // matched case.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Time to Full": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.time_to_full, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Age Time": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.age_time, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Full Capacity Compensated": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.full_cap_comp, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Manufacture Date": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.mfg_date, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Level": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.level, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Age Forecast": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.age_forecast, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Part Number": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.part_no, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Serial Number": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.serial_no, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Authentication": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.auth, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Cycle Count": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.cyc_count, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Current Charge": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.cur_chrg, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Current Capacity": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.cur_cap, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Rated Capacity": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.rated_cap, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Current": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.current, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Health": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.health, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Temperature": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.temperature, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Voltage": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.voltage, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Max Voltage": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.max_volt, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Min Voltage": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.min_volt, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Max Temperature": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.max_temp, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Min Temperature": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.min_temp, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Max Current": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.max_curr, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case "Min Current": {
                Application app = HoneywellApp.app;
                string = HoneywellApp.Companion.getApp().getString(R.string.min_curr, data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            // An unknown type gives an empty label rather than an error, so callers must treat ""
            // as "nothing to show".
            default:
                string = "";
                break;
        }
        // label is always non-null here: either a formatted resource or "".
        this.label = string;
    }
}
