package tasks;

import net.quaritor.smartbattery.honeywell.ui.MainActivity;

/**
 * Posted at the first of the taps: five seconds later both tap counts start again and the next tap
 * arms a new timer.
 */
public final class ResetClickCounts implements Runnable {

    public final MainActivity activity;

    public ResetClickCounts(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.batteryInfoClickCount = 0;
        activity.logConfigClickCount = 0;
        activity.canStartClickTimer = true;
    }
}
