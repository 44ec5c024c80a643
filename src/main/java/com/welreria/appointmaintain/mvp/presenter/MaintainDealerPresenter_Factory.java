/*
 * Builds MaintainDealerPresenter instances for Dagger from a repository provider and a
 * preference-helper provider. Each get() call creates a new presenter, and that presenter's
 * constructor also creates its own city filter fragment.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainDealerPresenter_Factory implements Factory<MaintainDealerPresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainDealerPresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public MaintainDealerPresenter get() {
    // Both providers are asked for their values on each call, and the results are passed straight
    // into the constructor.
    return newMaintainDealerPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static MaintainDealerPresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainDealerPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * This static helper is shared by get() and is the only place here that calls the presenter's
   * constructor.
   */
  public static MaintainDealerPresenter newMaintainDealerPresenter(MaintainRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainDealerPresenter(repository, sharePreferenceHelper);
  }
}
