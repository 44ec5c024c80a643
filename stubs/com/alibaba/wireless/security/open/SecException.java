// Stand-in for the Alibaba Security Guard SDK (not served): its checked error.
package com.alibaba.wireless.security.open;

public class SecException extends Exception {

    private final int errorCode;

    public SecException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
