/*
 * Owns the process-wide OsServiceClient and starts or reuses its bind to the OS service.
 * getInstance creates the singleton once and then asks connect to bind if needed. connect
 * registers the optional callback under the string form of its hash code. It binds when the client
 * is not yet connected, and otherwise posts an immediate success to that callback. Outcomes reach
 * callbacks later, through the client's main-looper handler.
 */
package honeywell;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public final class HoneywellManager
{
    public OsServiceClient client;
    public static HoneywellManager instance;
    
    public HoneywellManager(Application context) {
        // Locks on the class so that managers created concurrently still share one client.
        synchronized (OsServiceClient.class) {
            if (OsServiceClient.instance == null) {
                OsServiceClient.instance = new OsServiceClient(context);
            }
            this.client = OsServiceClient.instance;
        }
    }
    
    public synchronized static HoneywellManager getInstance(Application context) {
        if (HoneywellManager.instance == null)
            HoneywellManager.instance = new HoneywellManager(context);
        HoneywellManager.instance.connect(null);
        return HoneywellManager.instance;
    }
    
    public final void connect(CallbackWrapper listener) {
        final OsServiceClient client = this.client;
        // This is the same monitor the client's result handler holds, so a registration cannot
        // interleave with a delivery that removes entries.
        synchronized (client) {
            if (listener != null)
                client.listeners.put(String.valueOf(listener.hashCode()), listener);
            if (client.connection == null) {
                client.connection = new ServiceConnectionImpl(client);
            }
            if (!client.connected) {
                final Intent intent = new Intent("com.honeywell.osservice.HOS");
                intent.setPackage("com.honeywell.osservice");
                // A failed bind still unbinds the connection, and only a non-null listener hears
                // of it.
                if (!client.context.bindService(intent, client.connection, Context.BIND_AUTO_CREATE)) {
                    client.context.unbindService(client.connection);
                    if (listener != null)
                        client.postResult(1, String.valueOf(listener.hashCode()),
                                "HoneywellOSService not connected");
                }
            }
            else if (listener != null) {
                client.postResult(0, String.valueOf(listener.hashCode()), null);
            }
        }
    }
}
