/*
 * Exposes single battery attributes on top of BaseBatteryData, and each getter issues a fresh
 * service query under a named key. The manufacturing date is normalised to yyyy-MM-dd from one of
 * three encodings. Design capacity comes from the platform PowerProfile through reflection, and
 * hasBatteryData checks that an unnamed query returns the expected keys.
 */
package battery.info

import android.content.Context
import net.quaritor.smartbattery.honeywell.HoneywellApp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BatteryDetails : BaseBatteryData() {
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    val manufacturingDate: String
        get() {
            val mfd = getStringValue("batteryManufacturingDate")
            if (mfd.isEmpty()) {
                return ""
            }
            // Serials containing "PEAT" carry the date themselves: characters 4-5 are the
            // two-digit year and 7-9 the day of year. A serial with "23" and "045" in those places
            // gives 2023-02-14.
            val serialNumber = serialNumber
            var date: Date?
            if (serialNumber.contains("PEAT")) {
                date = Calendar.getInstance().also {
                    it.set(Calendar.YEAR, serialNumber.substring(4,6).toInt() + 2000)
                    it.set(Calendar.DAY_OF_YEAR, serialNumber.substring(7,10).toInt())
                }.time
            }
            else if (mfd.substring(4,6) == "00") {
                // A "00" month field marks a year-plus-week value: "20230015" sets year 2023 and
                // week 15, then picks the Wednesday of that week.
                date = Calendar.getInstance().also {
                    it.set(Calendar.YEAR, mfd.substring(0,4).toInt())
                    it.set(Calendar.WEEK_OF_YEAR, mfd.substring(6).toInt())
                    it.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
                }.time
            } else {
                // Otherwise the value is read as a plain date, so "20230415" becomes 2023-04-15. A
                // value that cannot be parsed throws ParseException out of the getter.
                date = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(mfd)
            }

            return dateFormat.format(date!!)
        }

    /**
     * Reads the battery capacity reported by the hidden PowerProfile class. Any reflection or
     * invocation failure yields 0, and the fraction is truncated, so 3999.9 becomes 3999.
     */
    fun getDesignCapacity(): Int {
        return try {
            val mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java)
                .newInstance(HoneywellApp.application())
            Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity")
                .invoke(mPowerProfile) as Double
        } catch (ex: Exception) {
            ex.printStackTrace()
            0.0
        }.toInt()
    }

    val temperature
        get() = getStringValue("batteryTemperature").toDoubleOrNull() ?: -1.0
    val serialNumber
        get() = getStringValue("batterySerialNumber")
    val hasBatteryData: Boolean
        get() {
            // A null key queries without naming an attribute. The result is true only when the
            // reply holds all three keys, and false when it lacks any of them or the query fails.
            return queryBundle(null)?.run {
                containsKey("batterySerialNumber") && containsKey("batteryAgeCapacity") && containsKey("batteryCycleCount")
            } ?: false
        }
}
