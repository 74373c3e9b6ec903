/*
 * The Application stores itself in a static field and opens the app's private preferences into
 * Prefs when it starts, so static code can reach both. Each companion accessor uses !!, so calling
 * one before onCreate has run throws.
 */
package net.quaritor.smartbattery.honeywell

import android.app.Application
import android.content.Context
import prefs.Prefs

class HoneywellApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // The preferences file is named after the package and is private to the app.
        Prefs.preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
    }

    companion object {
        @JvmField
        var instance: HoneywellApp? = null

        fun getApplication(): Application = instance!!

        fun getApp(): Application = instance!!

        fun getApplicationContext(): Context = instance!!.applicationContext

        fun application(): HoneywellApp = instance!!
    }
}
