package com.cyderen.sdk.core.net.exception;

/**
 * A local file could not be created or written.
 */
public class BMFileException extends ApiException {

    public BMFileException() {
        super(-1013, "文件路径错误");
    }
}
