/*
 * Adapts a ServiceListener to ResultCallback so the client's handler can report connect outcomes:
 * failure messages go to onError, and success hands over the static HoneywellManager.instance.
 */
package honeywell;

import battery.info.ServiceListenerImpl;

/**
 * Forwards the connection result to a ServiceListener.
 */
public final class CallbackWrapper implements ResultCallback
{
    public final ServiceListener delegate;
    
    @Override
    public final void onFailure(String message) {
        this.delegate.onError(message);
    }
    
    @Override
    public final void onSuccess() {
        this.delegate.onConnected(HoneywellManager.instance);
    }

    public CallbackWrapper(ServiceListenerImpl listener) {
        this.delegate = listener;
    }
}
