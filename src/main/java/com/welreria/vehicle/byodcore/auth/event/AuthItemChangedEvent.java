package com.welreria.vehicle.byodcore.auth.event;

/**
 * Posted after an authorization was changed (forbidden, reopened, given a new end time, deleted),
 * so the authorization list reloads.
 */
public class AuthItemChangedEvent {

    public final long recordId;

    public AuthItemChangedEvent(long recordId) {
        this.recordId = recordId;
    }
}
