/*
 * Starts the push SDK when the module initializer runs this provider on the main thread. It passes
 * the app key, the secret and the per-vendor channel credentials read from PushConfig. When the
 * SDK reports a device id, the id is stored under push_device_id in the push business preferences
 * and the login service is asked to save a tourist device; a failure is only logged. The provider
 * also subscribes to PushEvent on EventBus and hands type 2 events to AliPushManager.
 */
package com.welreria.push.provider;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.init.InitPolicy;
import com.rm.lib.init.InitProvider;
import com.rm.lib.init.ModuleInit;
import com.rm.lib.res.r.PushConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.module.carchat.push.PushHelper;
import com.rm.module.carchat.push.PushInitCallBack;
import com.rm.module.carchat.push.bean.PushEvent;
import com.welreria.push.AliPushManager;
import com.welreria.push.di.PushBusinessProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliPushInitProvider extends InitProvider {
    private static final String TAG = "AliPushInitProvider";
    /**
     * These constants are read from PushConfig once, when the class is loaded, so later config
     * changes are not seen by them.
     */
    public static final String PUSH_APP_KEY = PushConfig.getAliPushAppKey();
    public static final String PUSH_APP_SECRET = PushConfig.getAliPushAppSecret();
    public static final String PUSH_XIAOMI_ID = PushConfig.getPushXiaoMiId();
    public static final String PUSH_XIAOMI_KEY = PushConfig.getPushXiaoMiKey();
    public static final String PUSH_OPPO_KEY = PushConfig.getPushOppoKey();
    public static final String PUSH_OPPO_SECRET = PushConfig.getPushOppoSecret();
    public static final String PUSH_MEIZU_ID = PushConfig.getPushMeizuId();
    public static final String PUSH_MEIZU_APPKEY = PushConfig.getPushMeizuKey();

    private AliPushManager aliPushManager;

    @Override
    @ModuleInit(moduleName = "aliPush", initPolicy = InitPolicy.ON_MAIN_THREAD)
    public void initModule(Context applicationContext) {

        // The context is cast to Application, so the module must be given a context whose
        // application context is an Application. The final local lets the anonymous callback reach
        // it.
        final Application application = (Application) applicationContext.getApplicationContext();

        PushHelper.getInstance().init(application, PUSH_APP_KEY, PUSH_APP_SECRET, PUSH_XIAOMI_ID, PUSH_XIAOMI_KEY,
                PUSH_OPPO_KEY, PUSH_OPPO_SECRET, PUSH_MEIZU_ID, PUSH_MEIZU_APPKEY,
                new PushInitCallBack() {
                    @Override
                    public void getDeviceSuccess(String deviceId) {
                        LogUtils.dTag(TAG, "获取deviceId成功 deviceId=" + deviceId);
                        saveDeviceId(application, deviceId);
                    }

                    @Override
                    public void getDeviceFailed() {
                        LogUtils.dTag(TAG, "获取deviceId失败");
                    }
                });
        // The manager is set before registering with EventBus, so getAliPushContent never runs
        // with a null manager.
        aliPushManager = AliPushManager.getInstance();
        EventBus.getDefault().register(AliPushInitProvider.this);
    }

    private void saveDeviceId(Application application, String deviceId) {
        // If the application does not implement IBaseApplication, the id is neither stored nor
        // passed on to the login service.
        if (application != null && application instanceof IBaseApplication) {
            PushBusinessProvider.getInstance().init((IBaseApplication) application);
            PushBusinessProvider.getInstance().getSpHelper().putSafeString("push_device_id", deviceId, true);

            // The login service is optional; when no implementation is routed, only the preference
            // write happens.
            ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
            if (loginService != null) {
                loginService.saveTouristDevice();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAliPushContent(PushEvent pushEvent) {
        if (pushEvent == null) return;
        // Any other type, such as the type 7 events posted by PushServiceImpl, is ignored here.
        if (pushEvent.getType() == 2) {
            aliPushManager.handleNotification(pushEvent);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

}
