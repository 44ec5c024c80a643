/*
 * Handles a foreground long-parking alert by reading the push content as JSON and opening the feed
 * push dialog through ARouter, with the alert text as its content.
 */
package com.welreria.vehicle.core.push.handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.core.push.PushHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A long-parking alert in the foreground is shown in the feed push dialog instead of a
 * notification.
 */
public class ParkingPushHandler implements PushHandler {

    /**
     * The only message type this handler accepts.
     */
    static final String TYPE_LONG_PARK = "SaicLongParkAlert";

    @Override
    public boolean canHandle(String msgType) {
        return TYPE_LONG_PARK.equals(msgType);
    }

    @Override
    public boolean handle(String msgType, String content) {
        try {
            // Throws JSONException when the content is not a JSON object. That case falls through
            // to the false return.
            JSONObject json = new JSONObject(content);
            // A missing "msg_content" passes "" to the dialog.
            ARouter.getInstance().build("/vehicle_main/VehicleFeedPushDialogActivity")
                    .withString("key_push_ac_content", json.optString("msg_content", ""))
                    .navigation();
            // True marks the message as consumed, so no notification is shown.
            return true;
        } catch (JSONException e) {
            // Content that could not be parsed is left to the notification.
            return false;
        }
    }
}
