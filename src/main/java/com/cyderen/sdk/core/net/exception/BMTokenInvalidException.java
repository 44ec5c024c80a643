package com.cyderen.sdk.core.net.exception;

/**
 * No SDK token could be obtained for the request.
 */
public class BMTokenInvalidException extends ApiException {

    public BMTokenInvalidException() {
        super(-1011, "获取token失败");
    }
}
