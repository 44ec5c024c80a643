/*
 * Maps each service-shop MVP contract's presenter interface to a concrete presenter class, so code
 * that asks for the interface receives that implementation. @Binds methods carry no body, and the
 * abstract class is never instantiated. The implementation classes must themselves be obtainable
 * from the graph for these bindings to resolve.
 */
package com.welreria.serviceshop.di.module;

import com.welreria.serviceshop.mvp.contract.ServiceShopDetailContract;
import com.welreria.serviceshop.mvp.contract.ServiceShopExperienceCenterContract;
import com.welreria.serviceshop.mvp.contract.ServiceShopHomeListContract;
import com.welreria.serviceshop.mvp.contract.ServiceShopHomeListContractV2;
import com.welreria.serviceshop.mvp.contract.ServiceShopMainContract;
import com.welreria.serviceshop.mvp.contract.ServiceShopSearchContract;
import com.welreria.serviceshop.mvp.presenter.ServiceShopDetailPresenter;
import com.welreria.serviceshop.mvp.presenter.ServiceShopExperienceCenterPresenterImpl;
import com.welreria.serviceshop.mvp.presenter.ServiceShopHomeListPresenter;
import com.welreria.serviceshop.mvp.presenter.ServiceShopMainPresenter;
import com.welreria.serviceshop.mvp.presenter.ServiceShopSearchPresenter;
import com.welreria.serviceshop.mvp.presenter.ServiceShopStorePresenterImplV2;

import dagger.Binds;
import dagger.Module;

/**
 * 服务车主mvp presenter注入.
 *
 */
@Module
public abstract class ServiceShopMainModule {

    @Binds
    public abstract ServiceShopMainContract.ServiceShopMainPresenter providerServiceShopMainPresenter(ServiceShopMainPresenter presenter);

    @Binds
    public abstract ServiceShopHomeListContract.ServiceShopHomeListPresenter providerServiceShopHomeListPresenter(ServiceShopHomeListPresenter presenter);

    @Binds
    public abstract ServiceShopDetailContract.Presenter providerServiceShopDetailPresenter(ServiceShopDetailPresenter presenter);

    @Binds
    public abstract ServiceShopSearchContract.ServiceShopSearchPresenter providerServiceShopSearchPresenter(ServiceShopSearchPresenter presenter);

    /**
     * Despite its name, this binds the experience-center contract's presenter to
     * ServiceShopExperienceCenterPresenterImpl.
     */
    @Binds
    public abstract ServiceShopExperienceCenterContract.ServiceShopExperienceCenterPresenter provideStorePresenter(ServiceShopExperienceCenterPresenterImpl storePresenter);

    /**
     * The V2 home-list contract's store presenter interface resolves to
     * ServiceShopStorePresenterImplV2.
     */
    @Binds
    public abstract ServiceShopHomeListContractV2.ServiceShopStorePresenter provideStorePresenterV2(ServiceShopStorePresenterImplV2 presenter);


}
