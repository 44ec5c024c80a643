/*
 * Subscribes to sticky PushEventBean events on EventBus and passes their content to the routed
 * PushEventHandlerService, so push messages posted before registration still reach the handler.
 * Type 9999 content is handled as an online message. Any other type is first re-posted as a sticky
 * PushEvent of type 7 and then handled as offline.
 */
package com.welreria.push.provider;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.PushEventHandlerService;
import com.rm.lib.res.r.provider.PushService;
import com.rm.module.carchat.push.bean.PushEvent;
import com.welreria.push.bean.PushEventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushServiceImpl implements PushService {

    private static final String TAG = "PushServiceImpl";

    @Override
    public void init(Context context) {

    }

    @Override
    public Bundle getPushBundle(String params, boolean isOnline) {
        PushEventHandlerService pushEventHandlerService = RouterManager.getInstance().getService(PushEventHandlerService.class);
        if (pushEventHandlerService != null) {
            // Without a routed handler service, an empty Bundle is returned, lacking the
            // notification flags that service adds.
            return pushEventHandlerService.getPushBundle(params, isOnline);
        }
        return new Bundle();
    }

    @Override
    public void initPushEvent() {
		// EventBus throws if the same subscriber registers twice, so the check lets initPushEvent
		// be called more than once.
		if (!EventBus.getDefault().isRegistered(PushServiceImpl.this)) {
            EventBus.getDefault().register(PushServiceImpl.this);
        }
    }

    /**
     * Because the subscription is sticky, registering immediately delivers the last PushEventBean
     * posted before it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushEventPush(PushEventBean pushEventBean) {
        LogUtils.dTag("CheXinEventPush", GsonUtils.toJson(pushEventBean));
        if (pushEventBean == null) {
            return;
        }
        if (pushEventBean.pushType == 9999) { //荣威App的业务消息
            PushEventHandlerService pushEventHandlerService = RouterManager.getInstance().getService(PushEventHandlerService.class);
            if (pushEventHandlerService != null) {
                pushEventHandlerService.handleRwPushMessage(pushEventBean.content, true);
            }
        } else {
            EventBus.getDefault().postSticky(new PushEvent(7, pushEventBean.getContent(),  pushEventBean.exMap, null));
            PushEventHandlerService pushEventHandlerService = RouterManager.getInstance().getService(PushEventHandlerService.class);
            if (pushEventHandlerService != null) {
                pushEventHandlerService.handleRwPushMessage(pushEventBean.getContent(), false);
            }
        }
    }

    @Override
    public void destroy() {

    }

}
