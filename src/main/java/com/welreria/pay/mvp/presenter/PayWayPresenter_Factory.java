/*
 * Builds PayWayPresenter instances for Dagger from three Providers, one per constructor argument.
 * Each get() reads all three providers again and constructs a new presenter through
 * newPayWayPresenter. create only stores the providers, so nothing is resolved until get() is
 * called.
 */
package com.welreria.pay.mvp.presenter;

import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pay.model.SaicPayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayWayPresenter_Factory implements Factory<PayWayPresenter> {
  private final Provider<SaicPayRepository> saicPayRepositoryProvider;

  private final Provider<SwitcherService> switcherServiceProvider;

  private final Provider<ILoginService> iLoginServiceProvider;

  public PayWayPresenter_Factory(Provider<SaicPayRepository> saicPayRepositoryProvider,
      Provider<SwitcherService> switcherServiceProvider,
      Provider<ILoginService> iLoginServiceProvider) {
    this.saicPayRepositoryProvider = saicPayRepositoryProvider;
    this.switcherServiceProvider = switcherServiceProvider;
    this.iLoginServiceProvider = iLoginServiceProvider;
  }

  @Override
  public PayWayPresenter get() {
    // Provider order matches the constructor: repository, switcher service, login service.
    return newPayWayPresenter(saicPayRepositoryProvider.get(), switcherServiceProvider.get(), iLoginServiceProvider.get());
  }

  public static PayWayPresenter_Factory create(Provider<SaicPayRepository> saicPayRepositoryProvider,
      Provider<SwitcherService> switcherServiceProvider,
      Provider<ILoginService> iLoginServiceProvider) {
    return new PayWayPresenter_Factory(saicPayRepositoryProvider, switcherServiceProvider, iLoginServiceProvider);
  }

  /**
   * Constructs the presenter directly from dependencies that are already resolved, without going
   * through providers.
   */
  public static PayWayPresenter newPayWayPresenter(SaicPayRepository saicPayRepository,
      SwitcherService switcherService, ILoginService iLoginService) {
    return new PayWayPresenter(saicPayRepository, switcherService, iLoginService);
  }
}
