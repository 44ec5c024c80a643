/*
 * Dagger component scoped to BusinessScope that takes the DataManager from AppComponent and
 * exposes the upgrade repository and preference helper; BusinessProvider.init builds it through
 * DaggerUpgradeBusinessComponent.
 */
package com.welreria.upgrade.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.upgrade.di.module.UpgradeModule;
import com.welreria.upgrade.model.UpgradeRepository;

import dagger.Component;

/**
 * 升级业务层组件接口
 *
 */
@BusinessScope
@Component(dependencies = {AppComponent.class}, modules = {UpgradeModule.class, UpgradeBusinessModule.class})
public interface UpgradeBusinessComponent extends BaseComponent{

    UpgradeRepository getRepository();

    SharePreferenceHelper getSharePreferenceHelper();


}
