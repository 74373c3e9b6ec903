package app.logs;

import models.ConnectionReceiver;

import views.ActivityView;

public final class MainController {
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public ConnectionReceiver controller;
    public final ActivityView view;

    public MainController(ActivityView iMainView) {
        this.view = iMainView;
    }
}
