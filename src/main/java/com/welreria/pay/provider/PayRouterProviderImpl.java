/*
 * Initialises the pay module by handing the application to PayBusinessProvider when it is an
 * IBaseApplication. It also supplies the router path of the pay init service.
 */
package com.welreria.pay.provider;

import android.content.Context;

import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.res.r.route.pay.PayRouterProvider;
import com.welreria.pay.di.PayBusinessProvider;

public class PayRouterProviderImpl implements PayRouterProvider {

    @Override
    public void init(Context context) {
        // A null context, or an application that is not an IBaseApplication, skips initialisation
        // without any error.
        if (context != null && context.getApplicationContext() instanceof IBaseApplication) {
            PayBusinessProvider.getInstance().init((IBaseApplication) context.getApplicationContext());
        }
    }

    @Override
    public String getPayInitRouterPath() {
        return "/RPayModule/payInitServiceImpl";
    }
}
