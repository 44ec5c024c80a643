package com.welreria.vehicle.core.network.model;

import org.json.JSONObject;

/**
 * The car cloud's confirmation of a remote-control call: its code ("0" when confirmed) and
 * message, read from the reply's "data".
 */
public class RequestConfirmation {

    public static final String CODE_CONFIRMED = "0";

    public final String code;

    public final String message;

    public RequestConfirmation(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The confirmation in a reply body; a reply without one counts as confirmed.
     */
    public static RequestConfirmation from(String body) {
        try {
            JSONObject data = new JSONObject(body).optJSONObject("data");
            if (data != null) {
                return new RequestConfirmation(data.optString("code", CODE_CONFIRMED), data.optString("message", ""));
            }
        } catch (Exception e) {
            // not JSON: nothing to confirm
        }
        return new RequestConfirmation(CODE_CONFIRMED, "");
    }

    public boolean isConfirmed() {
        return CODE_CONFIRMED.equals(code);
    }

    /**
     * The payload of the reply body ("data" as text), "" when there is none.
     */
    public String decode(String body) {
        try {
            Object data = new JSONObject(body).opt("data");
            return data == null || data == JSONObject.NULL ? "" : data.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
