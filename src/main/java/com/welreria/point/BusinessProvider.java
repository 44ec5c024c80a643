/*
 * Holds the point module's Dagger PointBusinessComponent in a lazily created singleton, built from
 * the application's AppComponent. Callers can build it explicitly with init; otherwise
 * getBusinessComponent builds it on first use from Utils.getApp(). getSpHelper goes through that
 * same lazy path to reach the shared-preference helper.
 */
package com.welreria.point;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.point.di.DaggerPointBusinessComponent;
import com.welreria.point.di.PointBusinessComponent;

public class BusinessProvider {

    private static BusinessProvider sSelf = null;
    private PointBusinessComponent pointBusinessComponent;

    private BusinessProvider(){}

    /**
     * Created on the first call; the check and the assignment are not synchronized.
     */
    public static BusinessProvider getInstance(){
        if(sSelf==null){
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    /**
     * Each call builds a new component and replaces any existing one.
     */
    public void init(IBaseApplication iBaseApplication) {
        pointBusinessComponent = DaggerPointBusinessComponent.builder()
                .appComponent(iBaseApplication.getAppComponent())
                .build();
    }

    public PointBusinessComponent getBusinessComponent(){
        if(pointBusinessComponent == null){
            initBusinessComponent();
        }
        return pointBusinessComponent;
    }

    private void initBusinessComponent() {
        if(pointBusinessComponent != null){
            return;
        }
        Application application = Utils.getApp();
        // If the application is not an IBaseApplication, nothing is built and getBusinessComponent
        // returns null, so getSpHelper would then throw a NullPointerException.
        if(application!=null && application instanceof IBaseApplication){
            init((IBaseApplication)application);
        }
    }

    public SharePreferenceHelper getSpHelper(){
        return getBusinessComponent().getSharePreferenceHelper();
    }

}
