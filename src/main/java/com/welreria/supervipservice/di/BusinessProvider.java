/*
 * Holds one process-wide ServiceBusinessComponent built from the application's AppComponent, so
 * other code can reach the business-level repositories and preference helper through
 * getInstance().
 */
package com.welreria.supervipservice.di;

import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.di.component.DaggerServiceBusinessComponent;
import com.welreria.supervipservice.di.component.ServiceBusinessComponent;

public class BusinessProvider {

    private static BusinessProvider sSelf;

    private ServiceBusinessComponent serviceBusinessComponent;

    private BusinessProvider() {
    }

    /**
     * Created lazily on the first call and reused by every later call.
     */
    public static BusinessProvider getInstance() {
        if (null == sSelf) {
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    /**
     * Must run before getBusinessComponent or getSpHelper; until then the component field is null
     * and getSpHelper throws NullPointerException.
     */
    public void init(IBaseApplication baseApplication) {
        serviceBusinessComponent = DaggerServiceBusinessComponent.builder()
                .appComponent(baseApplication.getAppComponent())
                .build();
    }


    public ServiceBusinessComponent getBusinessComponent() {
        return serviceBusinessComponent;
    }


    public SharePreferenceHelper getSpHelper() {
        return serviceBusinessComponent.getSharePreferenceHelper();
    }


}
