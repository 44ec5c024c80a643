/*
 * Numeric SDK error codes; one is defined, for a failed JSON parse.
 */
package com.welreria.imsdk.constants;

public class ErrorCode {
    /**
     * json解析错误
     */
    public static final int ERROR_JSON_PARSE_EXCEPTION = 10001;

}
