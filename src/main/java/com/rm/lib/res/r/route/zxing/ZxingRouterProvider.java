/*
 * ARouter provider interface whose only method returns a routing path string.
 */
package com.rm.lib.res.r.route.zxing;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ZxingRouterProvider extends IProvider {

    String getZxingRouterPath();
}
