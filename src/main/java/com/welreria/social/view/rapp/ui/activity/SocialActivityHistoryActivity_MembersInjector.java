/*
 * Injects the history presenter into a SocialActivityHistoryActivity. The stored provider supplies
 * one instance per injectMembers call, and the static injectMPresenter writes it straight into the
 * activity's package-visible mPresenter field.
 */
package com.welreria.social.view.rapp.ui.activity;

import com.welreria.social.contract.SocialActivityHistoryContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivityHistoryActivity_MembersInjector
    implements MembersInjector<SocialActivityHistoryActivity> {

  private final Provider<SocialActivityHistoryContract.ISocialActivityHistoryPresenter>
      mPresenterProvider;



  public SocialActivityHistoryActivity_MembersInjector(
      Provider<SocialActivityHistoryContract.ISocialActivityHistoryPresenter> mPresenterProvider
  ) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SocialActivityHistoryActivity> create(
      Provider<SocialActivityHistoryContract.ISocialActivityHistoryPresenter> mPresenterProvider
  ) {
    return new SocialActivityHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SocialActivityHistoryActivity instance) {
    // Here the presenter is the only injected member; the address injector also sets a preference
    // helper.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SocialActivityHistoryActivity instance,
      SocialActivityHistoryContract.ISocialActivityHistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

}
