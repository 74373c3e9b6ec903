/*
 * Receives the platform's bind callbacks for the OS service and mirrors them into the owning
 * OsServiceClient. Connecting stores a service interface and sets connected, and disconnecting
 * clears both. Each currently registered callback key then gets a posted success or failure.
 */
package honeywell;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.honeywell.osservice.IOSCommonService;

/**
* Tracks the connection to the OS service and notifies the waiting listeners.
*/
public final class ServiceConnectionImpl implements ServiceConnection
{
    public final OsServiceClient owner;
    
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("OSSDK_f", "os service connected");
        final IOSCommonService osService;
        if (service == null) {
            osService = null;
        } else {
            // A binder from the same process returns its local object, which is used directly; a
            // remote binder is wrapped in the generated proxy.
            IInterface local = service.queryLocalInterface("com.honeywell.osservice.IOSCommonService");
            osService = local instanceof IOSCommonService
                    ? (IOSCommonService) local
                    : new IOSCommonService.Stub.Proxy(service);
        }
        owner.service = osService;
        owner.connected = true;
        // Messages are only queued here; the handler runs and removes the callbacks later, not
        // inside this loop.
        for (final String s : owner.listeners.keySet()) {
            this.owner.postResult(0, s, null);
        }
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.d("OSSDK_f", "os service disconnected");
        owner.service = null;
        owner.connected = false;
        for (final String s : owner.listeners.keySet()) {
            this.owner.postResult(1, s, "HoneywellOSService disconnected");
        }
    }
    
    public ServiceConnectionImpl(OsServiceClient owner) {
        this.owner = owner;
    }
}
