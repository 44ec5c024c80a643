package com.valberio.connectkit.music.enumerate;

/**
 * Music error codes as plain ints starting at 0, so 0 is the network error and not a success
 * value.
 */
public class ErrorInfo {

    /**
     * Music Error Info
     *
     */
    /*  network error*/
    public static final int INFO_NETWORK_ERROR = 0;
    /*  the server not available*/
    public static final int INFO_SERVER_NO_RESPONSE = 1;

    /*  no resource in the server:when you want to get list which has no resource*/
    public static final int INFO_RESOURCE_ERROR = 2;

    /*  no next flow*/
    public static final int INFO_NO_FLOW = 3;

    /*  track UNAVAILABLE*/
    public static final int INFO_TRACK_UNAVAILABLE = 4;
    /*  track need vip*/
    public static final int INFO_TRACK_NEEDVIP = 5;

}
