package com.cyderen.sdk.core.net.exception;

/**
 * No domain is configured for the request's business type.
 */
public class BMDomainException extends ApiException {

    public BMDomainException() {
        super(-1012, "域名获取失败");
    }
}
