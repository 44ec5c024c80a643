/*
 * Process-wide holder of the payment business component. init builds the component from the
 * application's AppComponent. getBusinessComponent retries init when the component is still
 * missing and the app is an IBaseApplication.
 */
package com.welreria.pay.di;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pay.di.component.DaggerPayBusinessComponent;
import com.welreria.pay.di.component.PayBusinessComponent;
import com.welreria.pay.model.SaicPayRepository;

public class PayBusinessProvider {

    private PayBusinessComponent payBusinessComponent;

    private PayBusinessProvider() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final PayBusinessProvider instance = new PayBusinessProvider();
    }

    public static PayBusinessProvider getInstance() {
        return SingletonHolder.instance;
    }

    public void init(IBaseApplication baseApplication) {
        payBusinessComponent = DaggerPayBusinessComponent.builder()
                .appComponent(baseApplication.getAppComponent()).build();
    }

    public PayBusinessComponent getBusinessComponent() {
        if (payBusinessComponent == null) {
            Application application = Utils.getApp();
            if (application != null && application instanceof IBaseApplication) {
                init((IBaseApplication) application);
            }
        }
        return payBusinessComponent;
    }

    /**
     * Unlike getBusinessComponent, this method and getRepository never call init, so they throw
     * NullPointerException if they are used before the component exists.
     */
    public SharePreferenceHelper getSpHelper() {
        return payBusinessComponent.getSharePreferenceHelper();
    }

    public SaicPayRepository getRepository() {
        return payBusinessComponent.getPayRepository();
    }
}
