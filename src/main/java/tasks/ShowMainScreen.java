/*
 * Starts MainActivity from the splash screen, then finishes the splash so it is no longer on the
 * back stack.
 */
package tasks;

import android.content.Intent;

import net.quaritor.smartbattery.honeywell.ui.MainActivity;
import net.quaritor.smartbattery.honeywell.ui.SplashActivity;

/**
 * Leaves the splash for the main screen.
 */
public final class ShowMainScreen implements Runnable {

    public final SplashActivity activity;

    public ShowMainScreen(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Called after startActivity, so the main screen is already on its way when the splash
        // closes.
        activity.finish();
    }
}
