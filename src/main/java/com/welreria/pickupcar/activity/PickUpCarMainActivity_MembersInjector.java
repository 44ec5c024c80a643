/*
 * A Dagger members injector that supplies a PickUpCarMainActivity with its presenter. Each
 * injectMembers call takes one presenter from the stored provider and passes it to the static
 * injectMPresenter. That method only assigns the package-private mPresenter field, so it can also
 * be called directly, for example with a test presenter.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.presenter.PickUpCarMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickUpCarMainActivity_MembersInjector implements MembersInjector<PickUpCarMainActivity> {
  private final Provider<PickUpCarMainPresenter> mPresenterProvider;

  public PickUpCarMainActivity_MembersInjector(
      Provider<PickUpCarMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickUpCarMainActivity> create(
      Provider<PickUpCarMainPresenter> mPresenterProvider) {
    return new PickUpCarMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarMainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PickUpCarMainActivity instance,
      PickUpCarMainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
