/*
 * Builds the mine module's shared services (BanmaApi, CommunityApi, login service and preference
 * helper) from one MineCommonModule. Each factory is wrapped in DoubleCheck during construction,
 * so a binding is created on its first getter call and the same instance is returned afterwards
 * for the life of this component; separate component instances hold separate copies.
 */
package com.alnetor.module.mine.di.component;

import com.alnetor.kit.datamanager.sp.SharePreferenceHelper;
import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.module.mine.di.module.MineCommonModule;
import com.alnetor.module.mine.di.module.MineCommonModule_ProvideLoginServiceFactory;
import com.alnetor.module.mine.di.module.MineCommonModule_ProvideMineServiceFactory;
import com.alnetor.module.mine.di.module.MineCommonModule_ProvideSPHelperFactory;
import com.alnetor.module.mine.di.module.MineCommonModule_ProvideSocialServiceFactory;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineCommonComponent implements MineCommonComponent {
  private Provider<BanmaApi> provideMineServiceProvider;

  private Provider<CommunityApi> provideSocialServiceProvider;

  private Provider<ILoginService> provideLoginServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerMineCommonComponent(MineCommonModule mineCommonModuleParam) {

    initialize(mineCommonModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for a builder with no module set, which falls back to the default module.
   */
  public static MineCommonComponent create() {
    return new Builder().build();
  }

  private void initialize(final MineCommonModule mineCommonModuleParam) {
    // DoubleCheck memoizes the factory result under a lock, so concurrent first calls still yield
    // one instance.
    this.provideMineServiceProvider = DoubleCheck.provider(MineCommonModule_ProvideMineServiceFactory.create(mineCommonModuleParam));
    this.provideSocialServiceProvider = DoubleCheck.provider(MineCommonModule_ProvideSocialServiceFactory.create(mineCommonModuleParam));
    this.provideLoginServiceProvider = DoubleCheck.provider(MineCommonModule_ProvideLoginServiceFactory.create(mineCommonModuleParam));
    this.provideSPHelperProvider = DoubleCheck.provider(MineCommonModule_ProvideSPHelperFactory.create(mineCommonModuleParam));
  }

  @Override
  public BanmaApi getMineService() {
    // Example: two calls return the same BanmaApi, because the DoubleCheck wrapper keeps the first
    // result.
    return provideMineServiceProvider.get();
  }

  @Override
  public CommunityApi getSocialService() {
    return provideSocialServiceProvider.get();
  }

  @Override
  public ILoginService getLoginService() {
    return provideLoginServiceProvider.get();
  }

  @Override
  public SharePreferenceHelper getSPHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private MineCommonModule mineCommonModule;

    private Builder() {
    }

    public Builder mineCommonModule(MineCommonModule mineCommonModule) {
      this.mineCommonModule = Preconditions.checkNotNull(mineCommonModule);
      return this;
    }

    public MineCommonComponent build() {
      // The module is optional: without one a default MineCommonModule is made, while passing null
      // explicitly throws from checkNotNull.
      if (mineCommonModule == null) {
        this.mineCommonModule = new MineCommonModule();
      }
      return new DaggerMineCommonComponent(mineCommonModule);
    }
  }
}
