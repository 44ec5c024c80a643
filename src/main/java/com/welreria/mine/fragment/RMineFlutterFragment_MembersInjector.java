/*
 * Dagger members injector that sets the fragment's package-visible presenter field from a
 * Provider. injectMembers calls get() on the provider for each instance and passes the value to
 * the static injectMRMinePresenter, which can also be called on its own. The create factory does
 * the same as the constructor. The fragment calls it through its page component in onViewCreated.
 */
package com.welreria.mine.fragment;

import com.welreria.mine.mvp.RMineContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMineFlutterFragment_MembersInjector implements MembersInjector<RMineFlutterFragment> {
  private final Provider<RMineContract.IRMinePresenter> mRMinePresenterProvider;

  public RMineFlutterFragment_MembersInjector(Provider<RMineContract.IRMinePresenter> mRMinePresenterProvider) {
    this.mRMinePresenterProvider = mRMinePresenterProvider;
  }

  public static MembersInjector<RMineFlutterFragment> create(
      Provider<RMineContract.IRMinePresenter> mRMinePresenterProvider) {
    return new RMineFlutterFragment_MembersInjector(
        mRMinePresenterProvider);
  }

  @Override
  public void injectMembers(RMineFlutterFragment instance) {
    injectMRMinePresenter(instance, mRMinePresenterProvider.get());
  }

  public static void injectMRMinePresenter(RMineFlutterFragment instance,
      RMineContract.IRMinePresenter mRMinePresenter) {
    instance.mRMinePresenter = mRMinePresenter;
  }
}
