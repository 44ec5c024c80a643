// Stand-in for the Hyphenate IM SDK (not served): the error codes the stand-in reports.
package com.hyphenate;

public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int GROUP_INVALID_ID = 600;
    public static final int MESSAGE_INVALID = 500;
    public static final int CALL_CONNECTION_ERROR = 802;
}
