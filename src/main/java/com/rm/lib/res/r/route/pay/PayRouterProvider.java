package com.rm.lib.res.r.route.pay;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Path of the pay module's init provider.
 */
public interface PayRouterProvider extends IProvider {

    String getPayInitRouterPath();
}
