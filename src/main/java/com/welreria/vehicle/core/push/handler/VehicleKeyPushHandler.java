/*
 * Handles the five Bluetooth-key push types by parsing the content with Gson into a
 * VehicleBluetoothPushMessage and opening the key dialog through ARouter. The message type and the
 * key's phone, validity window, privilege, VIN and text are passed as extras.
 */
package com.welreria.vehicle.core.push.handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.core.push.PushHandler;
import com.welreria.vehicle.core.push.bean.VehicleBluetoothPushMessage;
import com.welreria.vehicle.utils.GsonUtils;

/**
 * A change of the user's Bluetooth key (granted, updated, disabled, enabled, expired) in the
 * foreground opens the key dialog with the key's details.
 */
public class VehicleKeyPushHandler implements PushHandler {

    @Override
    public boolean canHandle(String msgType) {
        // The message type is passed on to the dialog, so it can tell these five cases apart.
        return "vehicle_key_grant".equals(msgType)
                || "vehicle_key_update".equals(msgType)
                || "vehicle_key_disable".equals(msgType)
                || "vehicle_key_enable".equals(msgType)
                || "vehicle_key_expire".equals(msgType);
    }

    @Override
    public boolean handle(String msgType, String content) {
        VehicleBluetoothPushMessage message;
        try {
            // Any exception from parsing is caught, so bad content never reaches the dialog.
            message = GsonUtils.json2Obj(content, VehicleBluetoothPushMessage.class);
        } catch (Exception e) {
            // Unparsable content leaves the message to the notification.
            return false;
        }
        if (message == null) {
            // A parse that yields no message also leaves it to the notification.
            return false;
        }
        // Each extra is read from the parsed message, and the privilege goes in as an int.
        ARouter.getInstance().build("/vehicle_secondary_bluetooth_auth/dialog")
                .withString("ida_extra_key_push_message_type", msgType)
                .withString("ida_extra_key_push_message_phone", message.getMobile_phone())
                .withString("ida_extra_key_push_message_start_time", message.getValid_start_time())
                .withString("ida_extra_key_push_message_end_time", message.getValid_end_time())
                .withInt("ida_extra_key_push_message_privilege", message.getPrivilege())
                .withString("ida_extra_key_push_message_vin", message.getVin())
                .withString("ida_extra_key_push_message_content", message.getMsg_content())
                .navigation();
        // Consumed: the dialog takes the notification's place.
        return true;
    }
}
