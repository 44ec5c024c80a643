package com.welreria.live.utils;

import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;

/**
 * Checks for the live room.
 */
public class CheckUtils {

    /**
     * Whether a user is signed in, that is, the login service holds a token. False when no login
     * service is registered.
     */
    public static boolean checkLogin() {
        ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
        return service != null && !TextUtils.isEmpty(service.getUserToken());
    }
}
