package com.ralravel.zalo.zalosdk.core.eventbus;

/**
 * Stand-in for the Zalo SDK's event bus: hands each event on to greenrobot's default EventBus.
 */
public class EventBus {
    private static final EventBus defaultBus = new EventBus();

    public static EventBus getDefault() {
        return defaultBus;
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
