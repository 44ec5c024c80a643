/*
 * A Dagger members injector that sets MyPointActivity's presenter field from a Provider.
 * injectMembers asks the provider for one presenter per call and writes it through the static
 * injectPresenter, which assigns the package-visible field directly. Whether repeated injections
 * get the same presenter depends on the provider's scope.
 */
package com.welreria.point.activity;

import com.welreria.point.mvp.PointContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPointActivity_MembersInjector implements MembersInjector<MyPointActivity> {
  private final Provider<PointContract.IPointPresenter> presenterProvider;

  public MyPointActivity_MembersInjector(Provider<PointContract.IPointPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPointActivity> create(
      Provider<PointContract.IPointPresenter> presenterProvider) {
    return new MyPointActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPointActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so that generated components can assign an already obtained presenter without creating
   * an injector instance.
   */
  public static void injectPresenter(MyPointActivity instance, PointContract.IPointPresenter presenter) {
    instance.presenter = presenter;
  }
}
