/*
 * Router provider hook that passes the application object to BusinessProvider.init when
 * initialised, but only if that application implements IBaseApplication.
 */
package com.welreria.im;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.base.IBaseApplication;

public class RMIMInitService implements IProvider {

    @Override
    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext instanceof IBaseApplication) {
            BusinessProvider.getInstance().init((IBaseApplication) appContext);
        }
    }
}
