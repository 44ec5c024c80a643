/*
 * Maps each setting-screen presenter interface to its concrete class, so code that asks for the
 * contract interface receives the class with the injectable constructor. The @Binds methods are
 * abstract: the framework reads only their signatures and never calls them.
 */
package com.welreria.setting.di.module;

import com.welreria.setting.mvp.AddOrEditAddressContract;
import com.welreria.setting.mvp.AddOrEditAddressPresenter;
import com.welreria.setting.mvp.ReceiptAddressContract;
import com.welreria.setting.mvp.ReceiptAddressPresenter;
import com.welreria.setting.mvp.SettingContract;
import com.welreria.setting.mvp.SettingPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SettingModule {

    @Binds
    public abstract SettingContract.ISettingPresenter provideSettingPresenter(SettingPresenter presenter);

    @Binds
    public abstract ReceiptAddressContract.IReceiptAddressPresenter provideReceiptAddressPresenter(ReceiptAddressPresenter presenter);

    @Binds
    public abstract AddOrEditAddressContract.IAddOrEditAddressPresenter provideAddOrEditAddressPresenter(AddOrEditAddressPresenter presenter);
}
