package com.welreria.vehicle.module.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus with idempotent registration: registering an object twice, or
 * unregistering one that is not registered, does nothing.
 */
public final class EventBus2 {

    private EventBus2() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
