/*
 * Holds the upgrade module's shared objects in a singleton that is created on first use. init
 * builds the Dagger business component from the application's AppComponent. getBusinessComponent
 * and getSpHelper read that component, so init must run first: before it, getBusinessComponent
 * returns null and getSpHelper throws NullPointerException. The config provider is looked up
 * through RouterManager on the first request and cached, unless setConfigProvider already supplied
 * one.
 */
package com.welreria.upgrade;

import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.upgrade.constant.UpgradeRouterConstants;
import com.welreria.upgrade.di.DaggerUpgradeBusinessComponent;
import com.welreria.upgrade.di.UpgradeBusinessComponent;
import com.welreria.upgrade.provider.UpgradeConfigProvider;

public class BusinessProvider {

    private static BusinessProvider sSelf;

    public static BusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    private BusinessProvider() {
    }

    private UpgradeBusinessComponent upgradeBusinessComponent;
    private UpgradeConfigProvider configProvider;

    public void init(IBaseApplication application) {
        upgradeBusinessComponent = DaggerUpgradeBusinessComponent.builder().appComponent(application.getAppComponent()).build();
    }

    public UpgradeBusinessComponent getBusinessComponent() {
        return upgradeBusinessComponent;
    }

    public SharePreferenceHelper getSpHelper() {
        return upgradeBusinessComponent.getSharePreferenceHelper();
    }

    public UpgradeConfigProvider getConfigProvider() {
        if (configProvider == null) {
            configProvider = (UpgradeConfigProvider) RouterManager.getInstance().getService(UpgradeRouterConstants.UPGRADE_PROVIDER_CONFIG);
        }
        return configProvider;
    }

    /**
     * A null argument is ignored, so this method can never clear a provider already cached or
     * looked up.
     */
    public void setConfigProvider(UpgradeConfigProvider configProvider) {
        if (configProvider == null) {
            return;
        }
        this.configProvider = configProvider;
    }

}
