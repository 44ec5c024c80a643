/*
 * Lazily creates one shared holder for the module's business Dagger component, which init builds
 * from the application's app component. Callers then read that component, or the
 * SharePreferenceHelper it provides, so init must run before getBusinessComponent or getSpHelper
 * return anything usable.
 */
package com.welreria.im;

import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.di.DaggerRMIMBusinessComponent;
import com.welreria.im.di.RMIMBusinessComponent;

public class BusinessProvider {

    /**
     * Null until init runs; getSpHelper dereferences it directly.
     */
    private RMIMBusinessComponent rmimBusinessComponent;
    private static BusinessProvider sSelf;

    private BusinessProvider() {
    }

    public static BusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    public void init(IBaseApplication application) {
        rmimBusinessComponent = DaggerRMIMBusinessComponent.builder().
                appComponent(application.getAppComponent()).build();
    }

    public RMIMBusinessComponent getBusinessComponent() {
        return rmimBusinessComponent;
    }

    public SharePreferenceHelper getSpHelper() {
        return rmimBusinessComponent.getSharePreferenceHelper();
    }

}
