/*
 * Starts the IM SDK client with the app context, delegate and push settings, along with an
 * environment picked from the build environment, and then registers message and contact listeners.
 * Access goes through a lazily created, double-checked singleton.
 */
package com.welreria.im.init;

import android.app.Application;

import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.RMIMEnvironment;
import com.welreria.imsdk.callback.RMIMContactListener;
import com.welreria.imsdk.callback.RMIMMessageLisenter;
import com.welreria.imsdk.common.RMIMClientDelegate;
import com.welreria.imsdk.domain.RMIMPushConfig;

public class RMIMInit {
    private static final String TAG=RMIMInit.class.getName();
    private static volatile RMIMInit instance;

    private RMIMInit(){ }

    public static RMIMInit getInstance() {
        if (instance == null) {
            synchronized (RMIMInit.class)
            {
                if (instance == null) {
                    instance = new RMIMInit();
                }
            }
        }
        return instance;
    }

    /**
     * RMIMSDK初始化
     *
     */
    public void init(Application context, RMIMClientDelegate delegate, RMIMPushConfig pushConfig){
        // The environment is resolved at init time, and the listeners are added only after the
        // client's init call returns.
        RMIMClient.getInstance().init(context,delegate,pushConfig,initEnvironment());
        addListener();
    }

    private void addListener(){
        RMIMClient.getInstance().addMessageLisenter(new RMIMMessageLisenter() {
            @Override
            public void onMessageReceived() {

            }

            @Override
            public void onMessageRead() {

            }

            @Override
            public void onMessageUpdate() {

            }

            @Override
            public void onConversationDelete() {

            }
        });

        RMIMClient.getInstance().addContactLisenter(new RMIMContactListener() {
            @Override
            public void onContactLoaded(int unreadCount) {

            }
        });
    }

    private RMIMEnvironment initEnvironment(){
        // QA is the fallback. Build env "qa" gives QA, "pp" gives PP and "p" gives PRO, compared
        // ignoring case, so "PP" also gives PP. Any other value, including null, keeps QA.
        RMIMEnvironment environment=RMIMEnvironment.QA;
        if ("qa".equalsIgnoreCase(BaseUrlConfig.getBuildEnv())) {
            environment = RMIMEnvironment.QA;
        } else if ("pp".equalsIgnoreCase(BaseUrlConfig.getBuildEnv())) {
            environment = RMIMEnvironment.PP;
        } else if ("p".equalsIgnoreCase(BaseUrlConfig.getBuildEnv())) {
            environment = RMIMEnvironment.PRO;
        }
        return environment;
    }
}
