/*
 * Keeps one process-wide holder of this module's dependency component, built from the
 * application's app component. init builds the component; getBusinessComponent builds it lazily
 * from the global application context if init was never called. getSpHelper then reads the
 * preference helper from that component.
 */
package com.welreria.pickupcar.di;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.di.component.DaggerPickUpCarBusinessComponent;
import com.welreria.pickupcar.di.component.PickUpCarBusinessComponent;

public class PickUpCarBusinessProvider {

    private static PickUpCarBusinessProvider sSelf;
    private PickUpCarBusinessComponent pickUpCarBusinessProvider;

    private PickUpCarBusinessProvider(){}

    /**
     * Creates the holder on first call and returns the same one afterwards.
     */
    public static PickUpCarBusinessProvider getInstance(){
        if (sSelf == null){
            sSelf = new PickUpCarBusinessProvider();
        }
        return sSelf;
    }

    public void init(IBaseApplication application){

        this.pickUpCarBusinessProvider = DaggerPickUpCarBusinessComponent.builder()
                .appComponent(application.getAppComponent()).build();
    }

    public PickUpCarBusinessComponent getBusinessComponent() {

        // If the application object does not implement IBaseApplication, init is skipped and null
        // is returned.
        if (pickUpCarBusinessProvider == null){
            Context context = Utils.getApp().getApplicationContext();
            if (context instanceof IBaseApplication){
                init((IBaseApplication)context);
            }
        }
        return pickUpCarBusinessProvider;
    }

    public SharePreferenceHelper getSpHelper(){

        // Reads the field directly instead of calling getBusinessComponent, so init or an earlier
        // getBusinessComponent call must have built the component first.
        return pickUpCarBusinessProvider.getSharePreferenceHelper();

    }
}
