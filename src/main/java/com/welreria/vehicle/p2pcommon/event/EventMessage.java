package com.welreria.vehicle.p2pcommon.event;

/**
 * EventBus message of the parking flow ("get_p2p", "ani_finish", "finish").
 */
public class EventMessage {

    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The message, read as the event's type.
     */
    public String getType() {
        return message;
    }
}
