/*
 * Declares the page-scoped Dagger component, which takes its bindings from
 * UpgradeBusinessComponent, includes UpgradeModule, and exposes one method that injects a
 * DownloadApkManager.
 */
package com.welreria.upgrade.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.upgrade.di.UpgradeBusinessComponent;
import com.welreria.upgrade.di.module.UpgradeModule;
import com.welreria.upgrade.util.DownloadApkManager;

import dagger.Component;

@PageScope
@Component(dependencies = UpgradeBusinessComponent.class,modules = {UpgradeModule.class})
public interface UpgradePageComponent {
    void intject(DownloadApkManager downloadApkManager);
}
