/*
 * Lazily builds one message-center business component and hands out its shared-preference helper
 * and repository through a single process-wide provider. getInstance returns the instance held by
 * the nested holder class. getBusinessComponent builds the component on first use from the global
 * application's AppComponent. If the application is not an IBaseApplication, the component stays
 * null and both getters return null. Every later call then retries the build.
 */
package com.welreria.messagecenter.di;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.messagecenter.di.component.DaggerMessageCenterBusinessComponent;
import com.welreria.messagecenter.di.component.MessageCenterBusinessComponent;
import com.welreria.messagecenter.model.MessageCenterRepository;

public class MessageCenterBusinessProvider {

    /**
     * Null until init succeeds; each getter checks it and triggers a build attempt while it is
     * still null.
     */
    private MessageCenterBusinessComponent messageCenterBusinessComponent;

    private MessageCenterBusinessProvider() {

    }

    /**
     * Loaded only on the first getInstance call, so the single instance is created lazily, and JVM
     * class initialization runs that construction only once.
     */
    private static class SingletonHolder {
        private static final MessageCenterBusinessProvider INSTANCE = new MessageCenterBusinessProvider();
    }

    public static MessageCenterBusinessProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Wires the component to the host app's AppComponent; the builder supplies a default
     * MessageCenterBusinessModule because none is set here.
     */
    private void init(IBaseApplication application) {
        MessageCenterBusinessComponent component = DaggerMessageCenterBusinessComponent.builder()
                .appComponent(application.getAppComponent())
                .build();

        this.messageCenterBusinessComponent = component;
    }

    public MessageCenterBusinessComponent getBusinessComponent() {
        if (messageCenterBusinessComponent == null) {
            Application application = Utils.getApp();
            if (application != null && application instanceof IBaseApplication) {
                IBaseApplication baseApplication = (IBaseApplication) application;
                init(baseApplication);
            }
        }
        return messageCenterBusinessComponent;
    }

    public SharePreferenceHelper getSpHelper() {
        if (messageCenterBusinessComponent == null) {
            getBusinessComponent();
        }
        // Returns null rather than throwing when the application could not supply a component.
        return messageCenterBusinessComponent != null ? messageCenterBusinessComponent.getSharePreferenceHelper() : null;
    }

    public MessageCenterRepository getRepository() {
        if (messageCenterBusinessComponent == null) {
            getBusinessComponent();
        }

        // Same fallback as getSpHelper: null when no component could be built.
        return messageCenterBusinessComponent != null ? messageCenterBusinessComponent.getMessageCenterModel() : null;
    }
}
