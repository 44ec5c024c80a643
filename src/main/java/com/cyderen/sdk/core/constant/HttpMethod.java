/*
 * Lowercase HTTP method names as string constants; instantiation is blocked.
 */
package com.cyderen.sdk.core.constant;

public class HttpMethod {

    private HttpMethod() {

    }

    public static final String GET = "get";

    public static final String POST = "post";

}
