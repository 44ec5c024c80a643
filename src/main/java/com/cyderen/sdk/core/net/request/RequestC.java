/*
 * Tags HTTP requests as platform "C" and declares a JSON content type.
 */
package com.cyderen.sdk.core.net.request;

public abstract class RequestC extends HttpRequest {
    public static final String JSON_TYPE = "application/json; charset=utf-8";

    @Override
    public String getPlatform() {
        return "C";
    }
}
