/*
 * Injects the tab presenter into RMineHomeTabFragment, building it from a MineTabPageModule and
 * three services taken from a MineCommonComponent dependency. The login, mine and social services
 * are reached through small forwarding providers that call the common component's getters on each
 * get, so any caching of those services belongs to the common component. The presenter itself is
 * wrapped in DoubleCheck, so every fragment injected by one component instance gets the same
 * presenter, and a new component yields a new one.
 */
package com.alnetor.module.mine.di.component;

import com.alnetor.module.mine.biz.tab.contract.MineTabContract;
import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.tab.view.RMineHomeTabFragment;
import com.alnetor.module.mine.biz.tab.view.RMineHomeTabFragment_MembersInjector;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.module.mine.di.module.MineTabPageModule;
import com.alnetor.module.mine.di.module.MineTabPageModule_ProvideTabPresenterFactory;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineTabPageComponent implements MineTabPageComponent {
  private Provider<ILoginService> getLoginServiceProvider;

  private Provider<BanmaApi> getMineServiceProvider;

  private Provider<CommunityApi> getSocialServiceProvider;

  private Provider<MineTabContract.IMIneTabPresenter> provideTabPresenterProvider;

  private DaggerMineTabPageComponent(MineTabPageModule mineTabPageModuleParam,
      MineCommonComponent mineCommonComponentParam) {

    initialize(mineTabPageModuleParam, mineCommonComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MineTabPageModule mineTabPageModuleParam,
      final MineCommonComponent mineCommonComponentParam) {
    // These forwarding providers cache nothing; each get asks the common component again.
    this.getLoginServiceProvider = new LoginServiceProvider(mineCommonComponentParam);
    this.getMineServiceProvider = new MineServiceProvider(mineCommonComponentParam);
    this.getSocialServiceProvider = new SocialServiceProvider(mineCommonComponentParam);
    // Example: injecting two fragments from one component runs the factory once, and both
    // fragments receive that single presenter.
    this.provideTabPresenterProvider = DoubleCheck.provider(MineTabPageModule_ProvideTabPresenterFactory.create(mineTabPageModuleParam, getLoginServiceProvider, getMineServiceProvider, getSocialServiceProvider));
  }

  @Override
  public void inject(RMineHomeTabFragment rMineHomeTabFragment) {
    injectRMineHomeTabFragment(rMineHomeTabFragment);
  }

  private RMineHomeTabFragment injectRMineHomeTabFragment(RMineHomeTabFragment instance) {
    // Writes the presenter through the fragment's members injector; the instance is returned,
    // though inject ignores the return value.
    RMineHomeTabFragment_MembersInjector.injectMPresenter(instance, provideTabPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MineTabPageModule mineTabPageModule;

    private MineCommonComponent mineCommonComponent;

    private Builder() {
    }

    public Builder mineTabPageModule(MineTabPageModule mineTabPageModule) {
      this.mineTabPageModule = Preconditions.checkNotNull(mineTabPageModule);
      return this;
    }

    public Builder mineCommonComponent(MineCommonComponent mineCommonComponent) {
      this.mineCommonComponent = Preconditions.checkNotNull(mineCommonComponent);
      return this;
    }

    public MineTabPageComponent build() {
      // The module falls back to a default when unset, but the common component has none:
      // checkBuilderRequirement throws IllegalStateException if mineCommonComponent was never
      // called.
      if (mineTabPageModule == null) {
        this.mineTabPageModule = new MineTabPageModule();
      }
      Preconditions.checkBuilderRequirement(mineCommonComponent, MineCommonComponent.class);
      return new DaggerMineTabPageComponent(mineTabPageModule, mineCommonComponent);
    }
  }

  private static class LoginServiceProvider implements Provider<ILoginService> {
    private final MineCommonComponent mineCommonComponent;

    LoginServiceProvider(MineCommonComponent mineCommonComponent) {
      this.mineCommonComponent = mineCommonComponent;
    }

    @Override
    public ILoginService get() {
      // checkNotNull turns a null from the common component into a NullPointerException with this
      // message, so null never reaches the presenter factory.
      return Preconditions.checkNotNull(mineCommonComponent.getLoginService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MineServiceProvider implements Provider<BanmaApi> {
    private final MineCommonComponent mineCommonComponent;

    MineServiceProvider(MineCommonComponent mineCommonComponent) {
      this.mineCommonComponent = mineCommonComponent;
    }

    @Override
    public BanmaApi get() {
      return Preconditions.checkNotNull(mineCommonComponent.getMineService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SocialServiceProvider implements Provider<CommunityApi> {
    private final MineCommonComponent mineCommonComponent;

    SocialServiceProvider(MineCommonComponent mineCommonComponent) {
      this.mineCommonComponent = mineCommonComponent;
    }

    @Override
    public CommunityApi get() {
      return Preconditions.checkNotNull(mineCommonComponent.getSocialService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
