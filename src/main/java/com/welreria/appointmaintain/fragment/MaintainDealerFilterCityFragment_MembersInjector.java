/*
 * Fills MaintainDealerFilterCityFragment's mPresenter for Dagger, taking a
 * MaintainFilterCityPresenter from the provider on each injectMembers call. The static
 * injectMPresenter writes the field directly, so that field must stay non-private for this class
 * to compile.
 */
package com.welreria.appointmaintain.fragment;

import com.welreria.appointmaintain.mvp.presenter.MaintainFilterCityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainDealerFilterCityFragment_MembersInjector implements MembersInjector<MaintainDealerFilterCityFragment> {
  private final Provider<MaintainFilterCityPresenter> mPresenterProvider;

  public MaintainDealerFilterCityFragment_MembersInjector(
      Provider<MaintainFilterCityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainDealerFilterCityFragment> create(
      Provider<MaintainFilterCityPresenter> mPresenterProvider) {
    return new MaintainDealerFilterCityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainDealerFilterCityFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MaintainDealerFilterCityFragment instance,
      MaintainFilterCityPresenter mPresenter) {
    // This is a plain field write. Nothing is checked for null, and any presenter already in the
    // field is overwritten.
    instance.mPresenter = mPresenter;
  }
}
