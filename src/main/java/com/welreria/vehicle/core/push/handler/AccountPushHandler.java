package com.welreria.vehicle.core.push.handler;

import com.welreria.vehicle.core.VehicleSDKManager;
import com.welreria.vehicle.core.push.PushHandler;

/**
 * A car was bound to or unbound from the account: the bound-car list is loaded again. The
 * notification is still shown.
 */
public class AccountPushHandler implements PushHandler {

    static final String TYPE_BIND = "SaicBind";
    static final String TYPE_UNBIND = "SaicUnbind";

    @Override
    public boolean canHandle(String msgType) {
        return TYPE_BIND.equals(msgType) || TYPE_UNBIND.equals(msgType);
    }

    @Override
    public boolean handle(String msgType, String content) {
        VehicleSDKManager.requestUserBindList();
        return false;
    }
}
