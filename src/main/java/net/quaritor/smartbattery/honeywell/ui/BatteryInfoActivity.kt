/*
 * Lists battery details, one text line each. The details are read on an IO coroutine, then added
 * to the list view on the UI thread.
 */
package net.quaritor.smartbattery.honeywell.ui

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.battery.text.BatteryLabel
import battery.info.BatteryDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.quaritor.smartbattery.honeywell.R

/**
 * The battery's details, one line each; opened by five taps on the battery title.
 */
class BatteryInfoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_info)
        // BatteryDetails is built and read here, off the UI thread; views are touched only inside
        // runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            val details = BatteryDetails()
            // Each BatteryLabel pairs a value with its type name, and the lines appear in this
            // order.
            val labels = listOf(
                BatteryLabel(details.serialNumber, "Serial Number"),
                BatteryLabel(details.manufacturingDate, "Manufacture Date"),
                BatteryLabel(details.getDesignCapacity(), "Rated Capacity"),
                BatteryLabel(details.temperature, "Temperature"),
                BatteryLabel(details.getIntValue("batteryCycleCount"), "Cycle Count"),
            )
            // Views may be changed only on the UI thread, so the finished labels are handed over
            // in one post.
            runOnUiThread { showLabels(labels) }
        }
    }

    private fun showLabels(labels: List<BatteryLabel>) {
        // The layout must hold battery_info_list, or !! throws.
        val list = findViewById<LinearLayout>(R.id.battery_info_list)!!
        // An empty label has nothing to show.
        labels.filter { it.label.isNotEmpty() }.forEach { list.addView(TextView(this).apply { text = it.label }) }
    }
}
