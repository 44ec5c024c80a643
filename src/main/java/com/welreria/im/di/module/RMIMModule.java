/*
 * Dagger module that binds the dealer-selection and filter-city presenter contracts to their
 * concrete presenters, so that injecting either interface yields the implementation Dagger can
 * construct.
 */
package com.welreria.im.di.module;

import com.welreria.im.mvp.FilterCityPresenter;
import com.welreria.im.mvp.RMIMFilterCityContract;
import com.welreria.im.mvp.RMIMSelectDealerContract;
import com.welreria.im.mvp.SelectDealerPresenter;

import dagger.Binds;

@dagger.Module
public abstract class RMIMModule {

    //----------------------------------------页面相关Contract------------------------------------------------------
    @Binds
    public abstract RMIMSelectDealerContract.ISelectDealerPresenter provideLoginPresenter(SelectDealerPresenter presenter);


    @Binds
    public abstract RMIMFilterCityContract.Presenter provideFilterCityPresenter(FilterCityPresenter presenter);

}
