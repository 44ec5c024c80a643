/*
 * Maps IM error codes to string resources for the messages shown to users. parseMessage finds the
 * enum constant by its code and falls back to UNKNOWN_ERROR.
 */
package com.welreria.groupchat.zclkxy.easeim.common.net;

import com.hyphenate.EMError;
import com.welreria.groupchat.zclkxy.R;

/**
 * IM error codes and the messages shown for them.
 */
public class ErrorCode {
    public static final int EM_NO_ERROR = EMError.EM_NO_ERROR;

    public enum Error {
        /**
         * Message id 0 is not a resource id, so it cannot be passed to getString.
         */
        UNKNOWN_ERROR(-9999, 0),
        NOT_LOGIN(EMError.USER_NOT_LOGIN, R.string.em_error_not_login),
        INVALID_USER_NAME(EMError.INVALID_USER_NAME, R.string.em_error_invalid_username),
        GROUP_INVALID_ID(EMError.GROUP_INVALID_ID, R.string.em_error_group_invalid_id),
        NETWORK_ERROR(-2, R.string.em_error_network);

        private final int code;
        private final int messageId;

        Error(int code, int messageId) {
            this.code = code;
            this.messageId = messageId;
        }

        /** The error of the code, or UNKNOWN_ERROR (which has no message). */
        public static Error parseMessage(int errorCode) {
            // A linear scan in declaration order in which the first constant with a matching code
            // wins. A code not listed returns UNKNOWN_ERROR.
            for (Error error : values()) {
                if (error.code == errorCode) {
                    return error;
                }
            }
            return UNKNOWN_ERROR;
        }

        public int getMessageId() {
            return messageId;
        }
    }
}
