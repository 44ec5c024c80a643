/*
 * Connects the app's push handling hooks to the vehicle push dispatcher. The
 * foreground-notification check passes false and the jump handler passes true, and both return the
 * dispatcher's result.
 */
package com.welreria.carcontrol.push;

import android.content.Context;

import com.rm.lib.res.r.provider.PushBusinessHandlerService;
import com.welreria.vehicle.core.push.VehiclePushDispatcher;

public final class VehiclePushHandlerServiceImpl implements PushBusinessHandlerService {
    @Override
    public void init(Context context) {}

    @Override
    public boolean isAppForgroundNotShowNotification(String msg) {
        return VehiclePushDispatcher.getInstance().dispatch(false,msg);
    }

    @Override
    public boolean handlePushJump(String msg, boolean isLocalPushMsg) {
        // isLocalPushMsg is not passed on, so local and remote messages take the same dispatch
        // path.
        return VehiclePushDispatcher.getInstance().dispatch(true,msg);
    }
}
