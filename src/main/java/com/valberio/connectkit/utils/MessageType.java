package com.valberio.connectkit.utils;

/**
 * The msg_type of a message between the phone and the head unit. A discovery request keeps the
 * default 0 of BaseConnectRequest and a control request the default 2 of BaseControlRequest.
 */
public enum MessageType {
    /** Multicast discovery request from the phone, carrying the VIN. */
    SEARCH(0),
    /** Connect request on /peripheral/phone. */
    CONN(1),
    /** Control request of a business type. */
    REQUEST(2),
    /** The head unit's answer to a request, with the request's msg_id. */
    REPLY(3),
    /** A change pushed by the head unit. */
    SIGNAL(4),
    /** The head unit's answer to a connect request. */
    CONNRESULT(5),
    /** Disconnect request on /peripheral/phone. */
    DISCONN(6),
    /** The head unit removed this phone. */
    DELETECONN(7),
    /** The head unit's answer to a discovery request. */
    SEARCHRESULT(8);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The same number as getValue, for code that compares msg_type parsed back from text.
     */
    public int getCode() {
        return value;
    }
}
