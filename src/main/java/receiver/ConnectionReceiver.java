package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import views.ActivityView;

/**
 * Tells the view of every connection broadcast it is registered for.
 */
public final class ConnectionReceiver extends BroadcastReceiver {
    public final ActivityView view;

    public ConnectionReceiver(ActivityView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.onConnectionChanged();
    }
}
