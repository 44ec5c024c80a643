package com.welreria.live.provider;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.welreria.live.di.component.DaggerLiveRoomBusinessComponent;
import com.welreria.live.di.component.LiveRoomBusinessComponent;

/**
 * Holds the live module's business component, built on first use from the application's
 * AppComponent. It stays null (and is retried on each call) while the application is not an
 * IBaseApplication.
 */
public class BusinessProvider {

    private static BusinessProvider sSelf;

    private LiveRoomBusinessComponent businessComponent;

    private BusinessProvider() {
    }

    public static synchronized BusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    public LiveRoomBusinessComponent getBusinessComponent() {
        if (businessComponent == null) {
            Application application = Utils.getApp();
            if (application instanceof IBaseApplication) {
                businessComponent = DaggerLiveRoomBusinessComponent.builder()
                        .appComponent(((IBaseApplication) application).getAppComponent())
                        .build();
            }
        }
        return businessComponent;
    }
}
