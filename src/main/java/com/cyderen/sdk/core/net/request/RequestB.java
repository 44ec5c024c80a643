/*
 * Tags HTTP requests as platform "B"; OemRequest extends it.
 */
package com.cyderen.sdk.core.net.request;

public abstract class RequestB extends HttpRequest {

    @Override
    public String getPlatform() {
        return "B";
    }
}
