/*
 * Starts the IM SDK when the module is initialized: it builds a push configuration, passes it with
 * the client delegate to RMIMInit, and then has the sales consultant service, if one is
 * registered, listen for login state. The context must be an Application, or the cast throws a
 * ClassCastException.
 */
package com.welreria.im.provider;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.init.InitProvider;
import com.rm.lib.res.r.PushConfig;
import com.rm.lib.res.r.provider.SalesConsultantService;
import com.welreria.im.init.RMIMClientDelegateImpl;
import com.welreria.im.init.RMIMInit;
import com.welreria.imsdk.domain.RMIMPushConfig;

public class RMIMHxServiceImpl extends InitProvider {

    @Override
    public void initModule(Context context) {
        RMIMInit.getInstance().init((Application) context, RMIMClientDelegateImpl.getInstance(), initPushConfig());
        SalesConsultantService salesConsultantService = RouterManager.getInstance().getService(SalesConsultantService.class);
        if (null != salesConsultantService) {
            salesConsultantService.registeLoginStateListener();
        }
    }

    /**
     * 初始化第三方推送
     */
    private RMIMPushConfig initPushConfig() {

        // The builder uses the global app instance from Utils, not the context passed to
        // initModule.
        RMIMPushConfig.Builder builder = new RMIMPushConfig.Builder(Utils.getApp());

        //vivo推送配置
        builder.enableVivoPush();

        // Each vendor push channel is turned on in the chain, with the vendor's ID and key read
        // from PushConfig where one is needed, and then the builder creates the config.
        builder.enableMeiZuPush(PushConfig.getPushMeizuId(), PushConfig.getPushMeizuKey())
                .enableMiPush(PushConfig.getPushXiaoMiId(), PushConfig.getPushXiaoMiKey())
                .enableOppoPush(PushConfig.getPushOppoKey(), PushConfig.getPushOppoSecret())
                .enableHWPush()
                .enableFCM("YOUR_FCM_SENDER_ID");
        return builder.build();
    }


}
