/*
 * Implements MineVipComponent by connecting MineVipModule's four presenter bindings to three
 * services exposed by a MineCommonComponent. A caller gets a Builder and supplies the common
 * component, and can also supply a module. build() then runs the constructor, which calls
 * initialize() once to assemble a chain of providers. In that chain, thin adapters read each
 * service from the common component and feed the module factories, and each factory is wrapped by
 * DoubleCheck. Each inject call takes the cached presenter for its screen and writes it into the
 * target through that target's members injector. Repeated injections from one component instance
 * therefore share one presenter of each type.
 */
package com.alnetor.module.mine.di.component;

import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.vip.contract.PointsSignContract;
import com.alnetor.module.mine.biz.vip.contract.RVipLevelContract;
import com.alnetor.module.mine.biz.vip.contract.ShareQrCodeContract;
import com.alnetor.module.mine.biz.vip.contract.VipLevelDetailContract;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.module.mine.biz.vip.view.MineVipLevelActivity;
import com.alnetor.module.mine.biz.vip.view.MineVipLevelActivity_MembersInjector;
import com.alnetor.module.mine.biz.vip.view.PointsSignActivity;
import com.alnetor.module.mine.biz.vip.view.PointsSignActivity_MembersInjector;
import com.alnetor.module.mine.biz.vip.view.ShareQrCodeActivity;
import com.alnetor.module.mine.biz.vip.view.ShareQrCodeActivity_MembersInjector;
import com.alnetor.module.mine.biz.vip.view.fragment.VipLevelDetailFragment;
import com.alnetor.module.mine.biz.vip.view.fragment.VipLevelDetailFragment_MembersInjector;
import com.alnetor.module.mine.di.module.MineVipModule;
import com.alnetor.module.mine.di.module.MineVipModule_ProvidePointSignPresenterFactory;
import com.alnetor.module.mine.di.module.MineVipModule_ProvideShareQrCodePresenterFactory;
import com.alnetor.module.mine.di.module.MineVipModule_ProvideVipLevelDetailPresenterFactory;
import com.alnetor.module.mine.di.module.MineVipModule_ProvideVipPresenterFactory;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineVipComponent
implements MineVipComponent {

  /**
   * Kept after construction because injectShareQrCodeActivity reads the login service from it
   * directly instead of going through getLoginServiceProvider.
   */
  private final MineCommonComponent mineCommonComponent;

  private Provider<CommunityApi> getSocialServiceProvider;

  private Provider<ILoginService> getLoginServiceProvider;

  /**
   * Wrapped by DoubleCheck, so the first get() builds the presenter and every later get() on this
   * component returns that same instance.
   */
  private Provider<RVipLevelContract.IRVipLevelPresenter> provideVipPresenterProvider;

  private Provider<BanmaApi> getMineServiceProvider;

  private Provider<PointsSignContract.IPointsSignPresenter> providePointSignPresenterProvider;

  private Provider<ShareQrCodeContract.IShareQrCodePresenter> provideShareQrCodePresenterProvider;

  private Provider<VipLevelDetailContract.IVipLevelDetailPresenter> provideVipLevelDetailPresenterProvider;

  /**
   * The common component is copied before initialize() runs so that later injections can reach it;
   * the builder itself is not kept as a field.
   */
  private DaggerMineVipComponent(Builder builder) {
    this.mineCommonComponent = builder.mineCommonComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Adapts getSocialService() to the Provider type that the module factories expect; a null from
   * the common component becomes a NullPointerException with this message and never reaches a
   * presenter.
   */
  private static class SocialServiceProvider
  implements Provider<CommunityApi> {
    private final MineCommonComponent mineCommonComponent;

    SocialServiceProvider(MineCommonComponent mineCommonComponent) {
      this.mineCommonComponent = mineCommonComponent;
    }

    @Override
    public CommunityApi get() {
      return Preconditions.checkNotNull(mineCommonComponent.getSocialService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as SocialServiceProvider, for the login service.
   */
  private static class LoginServiceProvider
  implements Provider<ILoginService> {
    private final MineCommonComponent mineCommonComponent;

    LoginServiceProvider(MineCommonComponent mineCommonComponent) {
      this.mineCommonComponent = mineCommonComponent;
    }

    @Override
    public ILoginService get() {
      return Preconditions.checkNotNull(mineCommonComponent.getLoginService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for the mine API; only the points-sign and share-QR factories receive
   * it.
   */
  private static class MineServiceProvider
  implements Provider<BanmaApi> {
    private final MineCommonComponent mineCommonComponent;

    MineServiceProvider(MineCommonComponent mineCommonComponent) {
      this.mineCommonComponent = mineCommonComponent;
    }

    @Override
    public BanmaApi get() {
      return Preconditions.checkNotNull(mineCommonComponent.getMineService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getSocialServiceProvider = new SocialServiceProvider(builder.mineCommonComponent);
    this.getLoginServiceProvider = new LoginServiceProvider(builder.mineCommonComponent);
    this.provideVipPresenterProvider = DoubleCheck.provider(MineVipModule_ProvideVipPresenterFactory.create(builder.mineVipModule, getSocialServiceProvider, getLoginServiceProvider));
    this.getMineServiceProvider = new MineServiceProvider(builder.mineCommonComponent);
    this.providePointSignPresenterProvider = DoubleCheck.provider(MineVipModule_ProvidePointSignPresenterFactory.create(builder.mineVipModule, getSocialServiceProvider, getMineServiceProvider, getLoginServiceProvider));
    this.provideShareQrCodePresenterProvider = DoubleCheck.provider(MineVipModule_ProvideShareQrCodePresenterFactory.create(builder.mineVipModule, getSocialServiceProvider, getMineServiceProvider, getLoginServiceProvider));
    this.provideVipLevelDetailPresenterProvider = DoubleCheck.provider(MineVipModule_ProvideVipLevelDetailPresenterFactory.create(builder.mineVipModule, getSocialServiceProvider, getLoginServiceProvider));
  }

  /**
   * Each public inject overload only delegates to the private helper of the same name. The helpers
   * return the instance, but these callers ignore the return value.
   */
  @Override
  public void inject(MineVipLevelActivity activity) {
    injectMineVipLevelActivity(activity);
  }

  @Override
  public void inject(PointsSignActivity activity) {
    injectPointsSignActivity(activity);
  }

  @Override
  public void inject(ShareQrCodeActivity activity) {
    injectShareQrCodeActivity(activity);
  }

  @Override
  public void inject(
      VipLevelDetailFragment fragment) {
    injectVipLevelDetailFragment(fragment);
  }

  private MineVipLevelActivity injectMineVipLevelActivity(MineVipLevelActivity instance) {
    // get() on the DoubleCheck provider creates the presenter only on first use, so injecting two
    // MineVipLevelActivity instances from one component gives both the same presenter.
    MineVipLevelActivity_MembersInjector.injectPresenter(instance, provideVipPresenterProvider.get());
    return instance;
  }

  private PointsSignActivity injectPointsSignActivity(PointsSignActivity instance) {
    PointsSignActivity_MembersInjector.injectMPresenter(instance, providePointSignPresenterProvider.get());
    return instance;
  }

  private ShareQrCodeActivity injectShareQrCodeActivity(ShareQrCodeActivity instance) {
    ShareQrCodeActivity_MembersInjector.injectPresenter(instance, provideShareQrCodePresenterProvider.get());
    // Unlike the presenter, the login service is fetched straight from the common component on
    // every injection, with the same null check that the adapters apply.
    ShareQrCodeActivity_MembersInjector.injectLoginService(instance, Preconditions.checkNotNull(mineCommonComponent.getLoginService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VipLevelDetailFragment injectVipLevelDetailFragment(
      VipLevelDetailFragment instance) {
    // The field-injection method name differs from the other targets' injectPresenter because it
    // follows the fragment's own field name.
    VipLevelDetailFragment_MembersInjector.injectMVipLevelDetailPresenter(instance, provideVipLevelDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null immediately. build() fills in a default MineVipModule when none was
   * set, but it requires the common component and throws IllegalStateException if that was never
   * supplied.
   */
  public static final class Builder {
    private MineVipModule mineVipModule;

    private MineCommonComponent mineCommonComponent;

    private Builder() {
    }

    public Builder mineVipModule(MineVipModule mineVipModule) {
      this.mineVipModule = Preconditions.checkNotNull(mineVipModule);
      return this;
    }

    public Builder mineCommonComponent(MineCommonComponent mineCommonComponent) {
      this.mineCommonComponent = Preconditions.checkNotNull(mineCommonComponent);
      return this;
    }

    public MineVipComponent build() {
      // MineVipModule needs no constructor arguments, so callers may skip mineVipModule() and get
      // a fresh instance here.
      if (mineVipModule == null) {
        this.mineVipModule = new MineVipModule();
      }
      Preconditions.checkBuilderRequirement(mineCommonComponent, MineCommonComponent.class);
      return new DaggerMineVipComponent(this);
    }
  }
}
