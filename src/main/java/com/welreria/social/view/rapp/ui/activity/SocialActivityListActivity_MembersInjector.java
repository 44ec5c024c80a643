/*
 * A Dagger members injector that fills the activity's mPresenter field. injectMembers takes one
 * presenter from the provider on each call and passes it to the static injectMPresenter, which
 * assigns the field directly, so mPresenter must stay non-private.
 */
package com.welreria.social.view.rapp.ui.activity;

import com.welreria.social.contract.SocialActivityListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivityListActivity_MembersInjector implements MembersInjector<SocialActivityListActivity> {
  private final Provider<SocialActivityListContract.ISocialActivityListPresenter> mPresenterProvider;

  public SocialActivityListActivity_MembersInjector(
      Provider<SocialActivityListContract.ISocialActivityListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SocialActivityListActivity> create(
      Provider<SocialActivityListContract.ISocialActivityListPresenter> mPresenterProvider) {
    return new SocialActivityListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SocialActivityListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so that an already resolved presenter can be assigned without building an injector.
   */
  public static void injectMPresenter(SocialActivityListActivity instance,
      SocialActivityListContract.ISocialActivityListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
