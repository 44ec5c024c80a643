package com.welreria.vehicle.core.http;

/**
 * Every failure of a vehicle request reaches subscribers as this exception, carrying the server's
 * (or a local) error code and message.
 */
public class VehicleApiException extends Exception {

    private final int code;

    private final String msg;

    public VehicleApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public VehicleApiException(ErrorMessage errorMessage) {
        this(errorMessage.code, errorMessage.msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ErrorMessage toErrorMessage() {
        return new ErrorMessage(code, msg);
    }

    @Override
    public String toString() {
        return "VehicleApiException{code=" + code + ", msg='" + msg + "'}";
    }
}
