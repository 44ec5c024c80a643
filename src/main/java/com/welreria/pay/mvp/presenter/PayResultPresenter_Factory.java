/*
 * Builds PayResultPresenter instances for Dagger from three Providers, one per constructor
 * argument. get() pulls a fresh value from each provider on every call and passes them to the
 * static newPayResultPresenter, so each call yields a new presenter. create only wraps the
 * providers.
 */
package com.welreria.pay.mvp.presenter;

import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pay.model.SaicPayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayResultPresenter_Factory implements Factory<PayResultPresenter> {
  private final Provider<SaicPayRepository> saicPayRepositoryProvider;

  private final Provider<SwitcherService> switcherServiceProvider;

  private final Provider<ILoginService> iLoginServiceProvider;

  public PayResultPresenter_Factory(Provider<SaicPayRepository> saicPayRepositoryProvider,
      Provider<SwitcherService> switcherServiceProvider,
      Provider<ILoginService> iLoginServiceProvider) {
    this.saicPayRepositoryProvider = saicPayRepositoryProvider;
    this.switcherServiceProvider = switcherServiceProvider;
    this.iLoginServiceProvider = iLoginServiceProvider;
  }

  @Override
  public PayResultPresenter get() {
    // Providers are read in constructor order: repository, switcher service, login service.
    return newPayResultPresenter(saicPayRepositoryProvider.get(), switcherServiceProvider.get(), iLoginServiceProvider.get());
  }

  public static PayResultPresenter_Factory create(
      Provider<SaicPayRepository> saicPayRepositoryProvider,
      Provider<SwitcherService> switcherServiceProvider,
      Provider<ILoginService> iLoginServiceProvider) {
    return new PayResultPresenter_Factory(saicPayRepositoryProvider, switcherServiceProvider, iLoginServiceProvider);
  }

  /**
   * Lets callers that already hold the three dependencies construct the presenter directly,
   * without providers.
   */
  public static PayResultPresenter newPayResultPresenter(SaicPayRepository saicPayRepository,
      SwitcherService switcherService, ILoginService iLoginService) {
    return new PayResultPresenter(saicPayRepository, switcherService, iLoginService);
  }
}
