/*
 * Keeps one lazily created holder for the module's Dagger component. The first call to
 * getBusinessComponent builds the component from the application-level component, reached through
 * the application context. getSpHelper hands out the SharePreferenceHelper that component
 * provides.
 */
package com.welreria.appointmaintain.di;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.di.component.DaggerMaintainBusinessComponent;
import com.welreria.appointmaintain.di.component.MaintainBusinessComponent;

/**
 * <p>Description: 业务组件中心Module提供类</p>
 */
public class MaintainBusinessProvider {

    private static MaintainBusinessProvider sSelf;
    private MaintainBusinessComponent maintainBusinessComponent;

    private MaintainBusinessProvider(){

    }

    public static MaintainBusinessProvider getInstance(){
        if(sSelf == null){
            sSelf = new MaintainBusinessProvider();
        }
        return sSelf;
    }

    private void init(IBaseApplication application){
        maintainBusinessComponent = DaggerMaintainBusinessComponent
                .builder()
                .appComponent(application.getAppComponent())
                .build();
    }

    public MaintainBusinessComponent getBusinessComponent() {
        // If the application context is not an IBaseApplication, init is skipped and null is
        // returned. The next call then tries to build the component again.
        if(maintainBusinessComponent == null){
            Context context = Utils.getApp().getApplicationContext();
            if(context instanceof IBaseApplication){
                init((IBaseApplication) context);
            }
        }
        return maintainBusinessComponent;
    }

    public SharePreferenceHelper getSpHelper(){
        // Calls straight through on the component, so a NullPointerException is thrown here
        // whenever the component could not be built.
        return getBusinessComponent().getSharePreferenceHelper();
    }

}
