/*
 * Maps the failure reply of the TOP gateway; the outer field is named after its JSON key.
 */
package com.cyderen.sdk.core.net.response;

/**
 * Reply of the TOP gateway when the call itself failed: {"error_response":{"code":..,"msg":..}}.
 */
public class TopErrorResponse {

    private ErrorResponse error_response;

    public ErrorResponse getError_response() {
        return error_response;
    }

    public void setError_response(ErrorResponse error_response) {
        this.error_response = error_response;
    }

    public static class ErrorResponse {

        private int code;

        private String msg;

        public int getCode() {
            return code;
        }

        /**
         * Returns the msg field, so callers read getMessage while the JSON key stays msg.
         */
        public String getMessage() {
            return msg;
        }
    }
}
