package com.rm.lib.res.r.route.supervipservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The global search page and its hot keyword.
 */
public interface GlobalSearchRouteProvider extends IProvider {

    String getGlobalSearchPath();

    String getHotSearchKeyword();
}
