/*
 * Implements ServiceShopMainComponent by filling the presenter or repository fields of service
 * shop pages and of ServiceShopServiceImpl from a ServiceShopBusinessComponent it holds. Each
 * inject call goes to a private inject method, which builds a new presenter through a factory
 * method and hands it to that class's members injector. Presenters are therefore never shared
 * between pages, or between two injections of one page. The repository and preference helper they
 * receive come from the business component, which returns one instance of each per business
 * component. The builder must be given that component before build.
 */
package com.welreria.serviceshop.di.component;

import com.welreria.serviceshop.activity.ServiceDeliverAndAfterSaleDetailActivity;
import com.welreria.serviceshop.activity.ServiceDeliverAndAfterSaleDetailActivity_MembersInjector;
import com.welreria.serviceshop.activity.ServiceShopDetailActivity;
import com.welreria.serviceshop.activity.ServiceShopDetailActivity_MembersInjector;
import com.welreria.serviceshop.activity.ServiceShopExperienceCenterActivity;
import com.welreria.serviceshop.activity.ServiceShopHomeListActivity;
import com.welreria.serviceshop.activity.ServiceShopHomeListActivity_MembersInjector;
import com.welreria.serviceshop.activity.ServiceShopSearchActivity;
import com.welreria.serviceshop.activity.ServiceShopSearchActivity_MembersInjector;
import com.welreria.serviceshop.fragment.ServiceShopExperienceCenterFragment;
import com.welreria.serviceshop.fragment.ServiceShopExperienceCenterFragment_MembersInjector;
import com.welreria.serviceshop.fragment.ServiceShopFilterCityFragment;
import com.welreria.serviceshop.fragment.ServiceShopFilterCityFragment_MembersInjector;
import com.welreria.serviceshop.fragment.ServiceShopFragment;
import com.welreria.serviceshop.fragment.ServiceShopFragment_MembersInjector;
import com.welreria.serviceshop.mvp.presenter.ServiceShopDetailPresenter;
import com.welreria.serviceshop.mvp.presenter.ServiceShopExperienceCenterPresenterImpl;
import com.welreria.serviceshop.mvp.presenter.ServiceShopFilterCityPresenter;
import com.welreria.serviceshop.mvp.presenter.ServiceShopHomeListPresenter;
import com.welreria.serviceshop.mvp.presenter.ServiceShopSearchPresenter;
import com.welreria.serviceshop.mvp.presenter.ServiceShopStorePresenterImplV2;
import com.welreria.serviceshop.provider.ServiceShopServiceImpl;
import com.welreria.serviceshop.provider.ServiceShopServiceImpl_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerServiceShopMainComponent
        implements ServiceShopMainComponent {

    /**
     * The sole dependency; every presenter argument is fetched from it at injection time, not at
     * construction.
     */
    private final ServiceShopBusinessComponent serviceShopBusinessComponent;

    private DaggerServiceShopMainComponent(ServiceShopBusinessComponent serviceShopBusinessComponentParam) {
        this.serviceShopBusinessComponent = serviceShopBusinessComponentParam;
    }

    /**
     * Has one setter only; build fails fast rather than producing a component with a null
     * dependency.
     */
    public static final class Builder {
        private ServiceShopBusinessComponent serviceShopBusinessComponent;

        private Builder() {
        }

        /**
         * Rejects null immediately; build throws IllegalStateException if this was never set,
         * since there is no default.
         */
        public Builder serviceShopBusinessComponent(ServiceShopBusinessComponent serviceShopBusinessComponent) {
            this.serviceShopBusinessComponent = Preconditions.checkNotNull(serviceShopBusinessComponent);
            return this;
        }


        public ServiceShopMainComponent build() {
            Preconditions.checkBuilderRequirement(serviceShopBusinessComponent, ServiceShopBusinessComponent.class);
            return new DaggerServiceShopMainComponent(serviceShopBusinessComponent);
        }
    }

    /**
     * Callers chain serviceShopBusinessComponent with the business component, then build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Takes both the repository and the preference helper; a null from either getter aborts with
     * NullPointerException before the presenter is constructed.
     */
    private ServiceShopFilterCityPresenter getServiceShopFilterCityPresenter() {
        return new ServiceShopFilterCityPresenter(Preconditions.checkNotNull(serviceShopBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(serviceShopBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Also used for ServiceDeliverAndAfterSaleDetailActivity, so both pages get the same presenter
     * type, each its own instance.
     */
    private ServiceShopDetailPresenter getServiceShopDetailPresenter() {
        return new ServiceShopDetailPresenter(Preconditions.checkNotNull(serviceShopBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(serviceShopBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called from two injection paths, the search page and the home list page; each call returns a
     * separate presenter.
     */
    private ServiceShopSearchPresenter getServiceShopSearchPresenter() {
        return new ServiceShopSearchPresenter(Preconditions.checkNotNull(serviceShopBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs only the repository, unlike the filter-city and detail presenters.
     */
    private ServiceShopHomeListPresenter getServiceShopHomeListPresenter() {
        return new ServiceShopHomeListPresenter(Preconditions.checkNotNull(serviceShopBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each ServiceShopExperienceCenterFragment injection gets its own instance built around the
     * shared repository.
     */
    private ServiceShopExperienceCenterPresenterImpl getServiceShopExperienceCenterPresenterImpl() {
        return new ServiceShopExperienceCenterPresenterImpl(Preconditions.checkNotNull(serviceShopBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Supplies ServiceShopFragment; the repository passed in is the business component's single
     * instance, so this presenter and the others work with the same repository object.
     */
    private ServiceShopStorePresenterImplV2 getServiceShopStorePresenterImplV2() {
        return new ServiceShopStorePresenterImplV2(Preconditions.checkNotNull(serviceShopBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Java picks an overload by the argument's declared type at the call site, not its runtime
     * class, so that type decides which targets get filled.
     */
    @Override
    public void inject(ServiceShopFilterCityFragment target) {
        injectServiceShopFilterCityFragment(target);
    }

    @Override
    public void inject(ServiceShopDetailActivity target) {
        injectServiceShopDetailActivity(target);
    }

    @Override
    public void inject(ServiceShopSearchActivity target) {
        injectServiceShopSearchActivity(target);
    }

    @Override
    public void inject(ServiceShopHomeListActivity target) {
        injectServiceShopHomeListActivity(target);
    }

    /**
     * No members are set; the call returns with the activity unchanged.
     */
    @Override
    public void inject(ServiceShopExperienceCenterActivity target) {

    }

    @Override
    public void inject(ServiceShopExperienceCenterFragment target) {
        injectServiceShopExperienceCenterFragment(target);
    }

    @Override
    public void inject(ServiceShopFragment target) {
        injectServiceShopFragment(target);
    }

    @Override
    public void inject(ServiceDeliverAndAfterSaleDetailActivity target) {
        injectServiceDeliverAndAfterSaleDetailActivity(target);
    }

    @Override
    public void inject(ServiceShopServiceImpl target) {
        injectServiceShopServiceImpl(target);
    }

    /**
     * Puts one new filter-city presenter per call into the fragment's mPresenter member through
     * its members injector.
     */
    private ServiceShopFilterCityFragment injectServiceShopFilterCityFragment(ServiceShopFilterCityFragment instance) {
        ServiceShopFilterCityFragment_MembersInjector.injectMPresenter(instance, getServiceShopFilterCityPresenter());
        return instance;
    }

    /**
     * Writes a fresh detail presenter into mPresenter; calling inject twice replaces the earlier
     * presenter with a new one.
     */
    private ServiceShopDetailActivity injectServiceShopDetailActivity(ServiceShopDetailActivity instance) {
        ServiceShopDetailActivity_MembersInjector.injectMPresenter(instance, getServiceShopDetailPresenter());
        return instance;
    }

    private ServiceShopSearchActivity injectServiceShopSearchActivity(ServiceShopSearchActivity instance) {
        ServiceShopSearchActivity_MembersInjector.injectPresenter(instance, getServiceShopSearchPresenter());
        return instance;
    }

    /**
     * The home list page receives two presenters: its own list presenter and a search presenter
     * separate from any held by ServiceShopSearchActivity.
     */
    private ServiceShopHomeListActivity injectServiceShopHomeListActivity(ServiceShopHomeListActivity instance) {
        ServiceShopHomeListActivity_MembersInjector.injectPresenter(instance, getServiceShopHomeListPresenter());
        ServiceShopHomeListActivity_MembersInjector.injectSearchPresenter(instance, getServiceShopSearchPresenter());
        return instance;
    }

    private ServiceShopExperienceCenterFragment injectServiceShopExperienceCenterFragment(ServiceShopExperienceCenterFragment instance) {
        ServiceShopExperienceCenterFragment_MembersInjector.injectPresenter(instance, getServiceShopExperienceCenterPresenterImpl());
        return instance;
    }

    private ServiceShopFragment injectServiceShopFragment(ServiceShopFragment instance) {
        ServiceShopFragment_MembersInjector.injectPresenter(instance, getServiceShopStorePresenterImplV2());
        return instance;
    }

    private ServiceDeliverAndAfterSaleDetailActivity injectServiceDeliverAndAfterSaleDetailActivity(ServiceDeliverAndAfterSaleDetailActivity instance) {
        ServiceDeliverAndAfterSaleDetailActivity_MembersInjector.injectMPresenter(instance, getServiceShopDetailPresenter());
        return instance;
    }

    /**
     * Unlike the page injectors, this sets the repository itself rather than a presenter, with the
     * same null check.
     */
    private ServiceShopServiceImpl injectServiceShopServiceImpl(ServiceShopServiceImpl instance) {
        ServiceShopServiceImpl_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(serviceShopBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
