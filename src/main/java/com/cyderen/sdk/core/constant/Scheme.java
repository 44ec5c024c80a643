/*
 * Lowercase URL scheme names as string constants; instantiation is blocked.
 */
package com.cyderen.sdk.core.constant;

public class Scheme {

    private Scheme() {

    }

    public static final String HTTP = "http";

    public static final String HTTPS = "https";

}
