/*
 * Handles push jumps whose JSON content carries one particular topicCode by opening the
 * maintenance service screen through ARouter on the top activity. Its
 * isAppForgroundNotShowNotification always returns false, so AliPushManager's foreground loop
 * moves past this handler without stopping.
 */
package com.welreria.provider.push.businessjump;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.PushBusinessHandlerService;
import com.rm.lib.res.r.provider.PushEventHandlerService;
import com.rm.lib.res.r.provider.ServiceVipRService;

import java.util.Map;

public class PushVipServiceServiceImpl implements PushBusinessHandlerService {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isAppForgroundNotShowNotification(String message) {
        return false;
    }
    /**
     * Asks the registered PushEventHandlerService for the push bundle, and falls back to an empty
     * Bundle when that service isn't registered.
     */
    private Bundle getBundle(String message, boolean isForground) {
        PushEventHandlerService service = RouterManager.getInstance().getService(PushEventHandlerService.class);
        if (service != null) {
            return service.getPushBundle(message, isForground);
        }
        return new Bundle();
    }

    @Override
    public boolean handlePushJump(String content, boolean forground) {
        if (!TextUtils.isEmpty(content)) {
            // Content is read as a flat map of string values. Empty content, an empty or null map,
            // or any other topicCode returns false, meaning the jump was not handled here.
            Map<String, String> map = GsonUtils.fromJson(content, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null && map .size() > 0 ){

                String topicCode = map .get("topicCode");
                if ("SaicServiceOrder".equals(topicCode)){
                    ARouter.getInstance().navigation(ServiceVipRService.class).goMaintenanceService(ActivityUtils.getTopActivity());
                    return true;
                }

            }
        }
        return false;
    }


}
