/*
 * Gives subclasses access to a battery-information service. Construction obtains the shared
 * HoneywellManager, and if its client is not connected it blocks until a connection callback
 * supplies one. After that, queryBundle sends a requested key inside a Bundle through the client,
 * and the string and int helpers read the answer back under that same key.
 */
package battery.info

import android.os.Bundle
import logging.ConfigState
import honeywell.CallbackWrapper
import honeywell.OsServiceException
import honeywell.HoneywellManager
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quaritor.smartbattery.honeywell.HoneywellApp

abstract class BaseBatteryData {
    var batteryManager: HoneywellManager? = null

    init {
        // Locking on the application object serializes construction across instances, so only one
        // thread at a time fetches the singleton or starts a connection.
        synchronized(HoneywellApp.application()) {
            if (batteryManager == null) {
                val honeywellApp = HoneywellApp.application()
                val honeywellManager =
                    synchronized(HoneywellManager::class.java) { HoneywellManager.getInstance(honeywellApp) }
                batteryManager = honeywellManager
            }
            val manager = batteryManager
            if (manager != null && !manager.client.connected) {
                ConfigState.log("isReady: False", true)
                // Blocks until the connection callback hands back a ready manager
                runBlocking {
                    suspendCancellableCoroutine<HoneywellManager> { continuation ->
                        val honeywellApp = HoneywellApp.application()
                        val listener = ServiceListenerImpl(continuation)
                        // Creating the instance when it is absent and calling connect both happen
                        // under the class lock that getInstance above also runs under, so the two
                        // paths never interleave.
                        synchronized(HoneywellManager::class.java) {
                            if (HoneywellManager.instance == null) {
                                HoneywellManager.instance = HoneywellManager(
                                    (honeywellApp)
                                )
                            }
                            HoneywellManager.instance?.connect(CallbackWrapper(listener))
                        }
                    }.also {
                        // The manager the continuation is resumed with replaces batteryManager; if
                        // the coroutine is cancelled instead, runBlocking throws and construction
                        // fails.
                        batteryManager = it
                    }
                }
            }
        }
    }

    /**
     * Returns null when no manager is set or the client throws OsServiceException. The call is
     * synchronized on the manager, so instances sharing it send their requests one at a time.
     */
    fun queryBundle(s: String?): Bundle? {
        return try {
            batteryManager?.run {
                synchronized(this) {
                    val bundle = Bundle()
                    bundle.putString("batteryInfoKey", s)
                    client.execute(bundle)
                }
            }
        } catch (hwe: OsServiceException) {
            hwe.printStackTrace()
            ConfigState.logError(hwe.toString())
            null
        }
    }

    /**
     * For example, a reply of "42" gives 42, while a missing or non-numeric value such as "4.2"
     * gives -1.
     */
    fun getIntValue(s: String): Int {
        return getStringValue(s).toIntOrNull() ?: -1
    }

    companion object {
        /**
         * Reads the reply bundle under the same key that was requested and logs every result. It
         * returns an empty string when the query fails or the key is absent.
         */
        fun BaseBatteryData.getStringValue(s: String): String {
            return ((queryBundle(s)?.getString(s) ?: ""))
                .also { ConfigState.log("getString-$s: $it", true) }
        }
    }
}
