/*
 * Makes Dagger supply UpgradePresenter wherever UpgradeContract.IUpgradePresenter is requested,
 * with no hand-written factory code.
 */
package com.welreria.upgrade.di.module;

import com.welreria.upgrade.mvp.UpgradeContract;
import com.welreria.upgrade.mvp.UpgradePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UpgradeModule {

    @Binds
    public abstract UpgradeContract.IUpgradePresenter provideUpgradePresenter(UpgradePresenter presenter);

}
