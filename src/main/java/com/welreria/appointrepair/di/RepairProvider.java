/*
 * Keeps one shared RepairProvider that builds and caches the repair business component from the
 * application's AppComponent, either eagerly through init or lazily on the first
 * getRepairComponent call.
 */
package com.welreria.appointrepair.di;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.di.component.DaggerRepairBusinessComponent;
import com.welreria.appointrepair.di.component.RepairBusinessComponent;

public class RepairProvider {

    private static RepairProvider sSelf;

    public static RepairProvider getInstance() {
        if (null == sSelf) {
            sSelf = new RepairProvider();
        }
        return sSelf;
    }

    private RepairBusinessComponent mBusinessComponent;

    public void init(IBaseApplication app) {
        mBusinessComponent = DaggerRepairBusinessComponent.builder().appComponent(app.getAppComponent()).build();
    }

    /**
     * If init never ran, this builds the component from the blankj Utils application; when that
     * application is not an IBaseApplication, the field stays null and null is returned.
     */
    public RepairBusinessComponent getRepairComponent() {
        if (null == mBusinessComponent) {
            Application application = Utils.getApp();
            if (null != application && application instanceof IBaseApplication) {
                IBaseApplication baseApplication = (IBaseApplication) application;
                init(baseApplication);
            }
        }
        return mBusinessComponent;
    }

    /**
     * Reads the cached field directly, so init or getRepairComponent must have run first.
     */
    public SharePreferenceHelper getSpHelper() {
        return mBusinessComponent.getSharePreferenceHelper();
    }
}
