/*
 * Maps each presenter contract interface to its concrete presenter class. Code that asks Dagger
 * for ServiceMainContract.Presenter, ServiceOauthContract.ServiceOauthPresenter or
 * ServiceRepairPosterContract.Presenter receives the matching implementation.
 */
package com.welreria.supervipservice.di.module;

import com.welreria.supervipservice.mvp.contract.ServiceMainContract;
import com.welreria.supervipservice.mvp.contract.ServiceOauthContract;
import com.welreria.supervipservice.mvp.contract.ServiceRepairPosterContract;
import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;
import com.welreria.supervipservice.mvp.presenter.ServiceOauthPresenter;
import com.welreria.supervipservice.mvp.presenter.ServiceRepairPosterPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BaseServiceMainModule {

    @Binds
    public abstract ServiceMainContract.Presenter provideServicePresenter(ServiceMainPresenter servicePresenter);

    @Binds
    public abstract ServiceOauthContract.ServiceOauthPresenter provideServiceOauthPresenter(ServiceOauthPresenter serviceOauthPresenter);

    @Binds
    public abstract ServiceRepairPosterContract.Presenter provideServiceRepairPosterPresenter(ServiceRepairPosterPresenter serviceRepairPosterPresenter);

}
