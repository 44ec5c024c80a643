/*
 * Handles a foreground AC reservation reminder by parsing the push content as JSON and opening the
 * AC push dialog through ARouter with the reminder text, its URL and the car's VIN.
 */
package com.welreria.vehicle.core.push.handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.core.push.PushHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AC reservation reminder in the foreground opens the AC push dialog instead of a
 * notification.
 */
public class ReservationPushHandler implements PushHandler {

    /**
     * The only message type this handler accepts.
     */
    static final String TYPE_AC_REMINDER = "SaicACreminder";

    @Override
    public boolean canHandle(String msgType) {
        return TYPE_AC_REMINDER.equals(msgType);
    }

    @Override
    public boolean handle(String msgType, String content) {
        try {
            // A non-JSON content throws here and leads to the false return.
            JSONObject json = new JSONObject(content);
            // Each of "msg_content", "url" and "vin" falls back to "" when missing.
            ARouter.getInstance().build("/vehicle_main/VehicleAcPushDialog2Activity")
                    .withString("key_push_ac_content", json.optString("msg_content", ""))
                    .withString("key_push_ac_url", json.optString("url", ""))
                    .withString("vin", json.optString("vin", ""))
                    .navigation();
            // Consumed: the dialog replaces the notification.
            return true;
        } catch (JSONException e) {
            // Unparsable content gets a notification instead.
            return false;
        }
    }
}
