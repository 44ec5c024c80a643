/*
 * Lazily builds and caches two Dagger business components from the running application's app
 * component, reached through one shared instance. Each getter looks up the application through
 * Utils.getApp() on its first call and builds its component only when that application implements
 * IBaseApplication. Otherwise the getter returns null and tries again on the next call. The stored
 * application reference is shared: whichever getter runs first saves it, and the other one reuses
 * it.
 */
package com.welreria.social.util.init;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityBusinessComponent;
import com.welreria.social.view.rapp.di.component.SocialActivityBusinessComponent;
import com.welreria.social.view.rwapp.di.component.DaggerRwSocialBusinessComponent;
import com.welreria.social.view.rwapp.di.component.RwSocialBusinessComponent;

public class BusinessProvider {

    /**
     * Created on the first getInstance() call and then returned by every later call.
     */
    private static BusinessProvider sSelf = null;

    private IBaseApplication iBaseApplication;

    private SocialActivityBusinessComponent rBusinessComponent;
    private RwSocialBusinessComponent rwBusinessComponent;

    private BusinessProvider() {

    }

    public static BusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    /**
     * Saves the application and builds only the social activity component; the other component is
     * built in its own getter.
     */
    private void init(IBaseApplication application) {
        iBaseApplication = application;
        rBusinessComponent = DaggerSocialActivityBusinessComponent.builder().appComponent(iBaseApplication.getAppComponent()).build();
    }

    public SocialActivityBusinessComponent getRBusinessComponent() {
        if (rBusinessComponent == null) {
            Application context = Utils.getApp();
            if (context != null && context instanceof IBaseApplication) {
                init((IBaseApplication) context);
            }
        }
        return rBusinessComponent;
    }

    public RwSocialBusinessComponent getRwBusinessComponent() {
        if (rwBusinessComponent == null) {
            Application context = Utils.getApp();
            // An application already saved by init() is kept, and this field is filled only while
            // it is still empty.
            if (context != null && context instanceof IBaseApplication && iBaseApplication == null) {
                iBaseApplication = (IBaseApplication) context;
            }
            if (iBaseApplication != null) {
                rwBusinessComponent = DaggerRwSocialBusinessComponent.builder().appComponent(iBaseApplication.getAppComponent()).build();
            }
        }
        return rwBusinessComponent;
    }
}
