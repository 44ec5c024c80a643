/*
 * Lets the ARouter library start the benefits module by handing the application object to the
 * BenefitsProvider singleton when the router calls init.
 */
package com.welreria.benefits.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.base.IBaseApplication;

/**
 * <pre>
 *     @describe vip会籍服务权益模块初始化
 * </pre>
 */

public class BenefitsInit implements IProvider {

    @Override
    public void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Only an application implementing IBaseApplication is handed on; otherwise the provider
        // is left without an application.
        if (applicationContext instanceof IBaseApplication) {
            BenefitsProvider.getInstance().init((IBaseApplication) applicationContext);
        }
    }
}
