/*
 * Offers radio buttons for how long logging runs, plus a button that saves the logs. The checked
 * button id is stored under CONFIG_BUTTON_ID. Choosing a button stores that id and switches
 * logging through LogConfig: with no end, for one hour or one day from now, or off. Saving the
 * logs is left to the presenter's saveZip.
 */
package net.quaritor.smartbattery.honeywell.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import app.logs.LogConfigPresenter
import logging.LogConfig
import net.quaritor.smartbattery.honeywell.R
import prefs.Prefs
import views.ILogConfigView

/**
 * How long logging runs, and saving the logs; opened by five taps on the XTSocket title.
 */
class LogConfigActivity : Activity(), ILogConfigView {
    /**
     * Set in onCreate before any listener is attached, so the save button always finds it.
     */
    lateinit var presenter: LogConfigPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_config)
        presenter = LogConfigPresenter(this, this)
        val group = findViewById<RadioGroup>(R.id.log_config_group)!!
        // The stored choice is checked before the listener is set, so opening stores nothing.
        group.check(Prefs.preferences?.getInt("CONFIG_BUTTON_ID", R.id.radio_off) ?: R.id.radio_off)
        group.setOnCheckedChangeListener { _, checkedId -> choose(checkedId) }
        findViewById<Button>(R.id.save_logs)!!.setOnClickListener { presenter.saveZip() }
    }

    /**
     * Logging state is kept twice. LogConfig sets ConfigState in memory, and the editor stores the
     * chosen button and, for timed choices, the end time.
     */
    private fun choose(buttonId: Int) {
        // Without preferences, nothing is stored and logging is left as it was.
        val editor = Prefs.preferences?.edit() ?: return
        editor.putInt("CONFIG_BUTTON_ID", buttonId)
        val now = System.currentTimeMillis()
        when (buttonId) {
            // LOG_END_TIME is not written here, so a value stored by an earlier timed choice
            // stays.
            R.id.radio_always -> LogConfig.enable(this, Long.MAX_VALUE)
            R.id.radio_one_day, R.id.radio_one_hour -> {
                // A choice made at now = 1,000 gives an end of 3,601,000 for one hour or
                // 86,401,000 for one day.
                val end = now + if (buttonId == R.id.radio_one_day) DAY_MILLIS else HOUR_MILLIS
                editor.putLong("LOG_END_TIME", end)
                LogConfig.enable(this, end)
            }
            else -> LogConfig.disable(this)
        }
        // apply stores the button id and any end time together, without blocking the UI thread.
        editor.apply()
    }

    private companion object {
        /**
         * 60 × 60 × 1000 = 3,600,000 ms; the day is 24 times that, 86,400,000 ms.
         */
        const val HOUR_MILLIS = 60 * 60 * 1000L
        const val DAY_MILLIS = 24 * HOUR_MILLIS
    }
}
