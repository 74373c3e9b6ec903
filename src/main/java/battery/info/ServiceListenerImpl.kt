package battery.info

import honeywell.HoneywellManager
import honeywell.ServiceListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends BaseBatteryData's wait for the OS service. A failed connection ends it too, with the
 * unconnected manager, so that a device without the service reads as having no battery data.
 */
class ServiceListenerImpl(private val continuation: CancellableContinuation<HoneywellManager>) :
    ServiceListener<HoneywellManager> {
    override fun onConnected(manager: HoneywellManager) = continuation.resume(manager)

    override fun onError(message: String?) = continuation.resume(HoneywellManager.instance)
}
