/*
 * Pairs an activity view, fixed at construction, with a receiver field the constructor leaves
 * null.
 */
package app.logs;

import receiver.ConnectionReceiver;

import views.ActivityView;

public final class MainController {
    public ConnectionReceiver receiver;
    public final ActivityView view;

    public MainController(ActivityView iMainView) {
        this.view = iMainView;
    }
}
