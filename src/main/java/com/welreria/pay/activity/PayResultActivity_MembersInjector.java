/*
 * Dagger members injector for PayResultActivity. It holds a provider for the result presenter and,
 * on injectMembers, asks it for a value and writes that straight into the activity's presenter
 * field. The static injectPresenter does the write alone, which needs that field to stay
 * non-private.
 */
package com.welreria.pay.activity;

import com.welreria.pay.mvp.contract.IPayContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultActivity_MembersInjector implements MembersInjector<PayResultActivity> {
  private final Provider<IPayContract.IPayResultPresenter> presenterProvider;

  public PayResultActivity_MembersInjector(Provider<IPayContract.IPayResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayResultActivity> create(
      Provider<IPayContract.IPayResultPresenter> presenterProvider) {
    return new PayResultActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayResultActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PayResultActivity instance,
      IPayContract.IPayResultPresenter presenter) {
    instance.presenter = presenter;
  }
}
