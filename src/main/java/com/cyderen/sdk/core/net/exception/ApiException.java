package com.cyderen.sdk.core.net.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * The one error type the SDK hands to its callers: the server's code and message, or a local code
 * for a failure that never reached the server.
 */
public class ApiException extends Exception {

    public static final int UNKNOWN = -1000;
    public static final int PARSE_ERROR = -1001;
    public static final int NETWORK_ERROR = -1002;
    public static final int HTTP_ERROR = -1003;
    public static final int TIMEOUT_ERROR = -1004;

    private final int code;

    private String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String getMessage() {
        return displayMessage != null ? displayMessage : super.getMessage();
    }

    /**
     * Turns any failure into an ApiException; an ApiException passes through unchanged.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException ex;
        if (e instanceof HttpException) {
            ex = new ApiException(e, ((HttpException) e).code());
            ex.setDisplayMessage("网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof com.alibaba.fastjson.JSONException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.setDisplayMessage("解析错误");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, TIMEOUT_ERROR);
            ex.setDisplayMessage("连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.setDisplayMessage("网络连接失败");
        } else {
            ex = new ApiException(e, UNKNOWN);
            ex.setDisplayMessage("未知错误");
        }
        return ex;
    }
}
