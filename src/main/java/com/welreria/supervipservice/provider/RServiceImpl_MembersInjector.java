/*
 * Fills the four @Inject fields of an RServiceImpl, which is how RServiceImpl.init receives its
 * presenters, repository and preferences helper. injectMembers calls each provider once and
 * assigns the result straight to the matching field through the static inject methods. Those
 * methods can also set a single field on its own. Because they use direct field access, the fields
 * in RServiceImpl must not be made private.
 */
package com.welreria.supervipservice.provider;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.model.ServiceRepository;
import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;
import com.welreria.supervipservice.mvp.presenter.ServiceOauthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RServiceImpl_MembersInjector implements MembersInjector<RServiceImpl> {
  /**
   * Providers are kept unresolved, so each injectMembers call asks them again.
   */
  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  private final Provider<ServiceRepository> repositoryProvider;

  private final Provider<ServiceMainPresenter> mPresenterProvider;

  private final Provider<ServiceOauthPresenter> mOauthPresenterProvider;

  public RServiceImpl_MembersInjector(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<ServiceRepository> repositoryProvider,
      Provider<ServiceMainPresenter> mPresenterProvider,
      Provider<ServiceOauthPresenter> mOauthPresenterProvider) {
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mOauthPresenterProvider = mOauthPresenterProvider;
  }

  public static MembersInjector<RServiceImpl> create(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<ServiceRepository> repositoryProvider,
      Provider<ServiceMainPresenter> mPresenterProvider,
      Provider<ServiceOauthPresenter> mOauthPresenterProvider) {
    return new RServiceImpl_MembersInjector(sharePreferenceHelperProvider, repositoryProvider, mPresenterProvider, mOauthPresenterProvider);
  }

  @Override
  public void injectMembers(RServiceImpl instance) {
    // Fields are set in this order: preferences, repository, main presenter, OAuth presenter. If
    // one provider's get throws, the fields after it are left unset.
    injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMOauthPresenter(instance, mOauthPresenterProvider.get());
  }

  public static void injectSharePreferenceHelper(RServiceImpl instance,
      SharePreferenceHelper sharePreferenceHelper) {
    // The value is assigned with no null check. A null from a provider ends up in the field, and
    // RServiceImpl's guards then skip the calls that need it.
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }

  public static void injectRepository(RServiceImpl instance, ServiceRepository repository) {
    instance.repository = repository;
  }

  public static void injectMPresenter(RServiceImpl instance, ServiceMainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMOauthPresenter(RServiceImpl instance,
      ServiceOauthPresenter mOauthPresenter) {
    instance.mOauthPresenter = mOauthPresenter;
  }
}
