package com.welreria.vehicle.core.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Maps any Throwable of a vehicle request to a VehicleApiException with a local code.
 */
public final class VehicleApiThrowableUtils {

    /** The reply could not be parsed. */
    public static final int ERROR_PARSE = 1001;
    /** No connection to the server. */
    public static final int ERROR_NETWORK = 1002;
    /** The server answered with an HTTP error status. */
    public static final int ERROR_HTTP = 1003;
    /** The request timed out. */
    public static final int ERROR_TIMEOUT = 1004;
    /** Anything else. */
    public static final int ERROR_UNKNOWN = 1000;

    private VehicleApiThrowableUtils() {
    }

    public static VehicleApiException handleException(Throwable e) {
        if (e instanceof VehicleApiException) {
            return (VehicleApiException) e;
        }
        if (e instanceof HttpException) {
            return new VehicleApiException(ERROR_HTTP, "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new VehicleApiException(ERROR_PARSE, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new VehicleApiException(ERROR_TIMEOUT, "网络连接超时，请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new VehicleApiException(ERROR_NETWORK, "网络连接失败，请检查网络");
        }
        return new VehicleApiException(ERROR_UNKNOWN, e == null || e.getMessage() == null ? "未知错误" : e.getMessage());
    }

    /**
     * The error message of a failed request; null when there is no throwable.
     */
    public static ErrorMessage parseErrorMessageByThrowable(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        return handleException(throwable).toErrorMessage();
    }
}
