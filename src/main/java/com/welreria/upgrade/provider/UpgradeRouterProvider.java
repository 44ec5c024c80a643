/*
 * Router service contract with a single method that returns a path string.
 */
package com.welreria.upgrade.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UpgradeRouterProvider extends IProvider {

    String getUpgradeInitPath();

}
