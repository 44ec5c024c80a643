/*
 * Fills ServiceMainFragment's mPresenter field from a Provider. injectMembers takes a value from
 * the provider on each call and assigns it through the static injectMPresenter.
 */
package com.welreria.supervipservice.fragment;

import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceMainFragment_MembersInjector implements MembersInjector<ServiceMainFragment> {
  private final Provider<ServiceMainPresenter> mPresenterProvider;

  public ServiceMainFragment_MembersInjector(Provider<ServiceMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceMainFragment> create(
      Provider<ServiceMainPresenter> mPresenterProvider) {
    return new ServiceMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceMainFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The field is assigned directly, so mPresenter must stay non-private and visible from this
  // package; making it private would break this assignment.
  public static void injectMPresenter(ServiceMainFragment instance,
      ServiceMainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
