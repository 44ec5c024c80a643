/*
 * Dagger members injector for SocialTagListActivity. injectMembers takes a presenter from the
 * provider on each call and hands it to the static injectPresenter, which assigns the activity's
 * field.
 */
package com.welreria.social.view.rapp.ui.information;

import com.welreria.social.contract.SocialTagListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialTagListActivity_MembersInjector implements MembersInjector<SocialTagListActivity> {
  private final Provider<SocialTagListContract.SocialTagListPresenter> presenterProvider;

  public SocialTagListActivity_MembersInjector(
      Provider<SocialTagListContract.SocialTagListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialTagListActivity> create(
      Provider<SocialTagListContract.SocialTagListPresenter> presenterProvider) {
    return new SocialTagListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialTagListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SocialTagListActivity instance,
      SocialTagListContract.SocialTagListPresenter presenter) {
    // Direct assignment works only because the activity's presenter field is not private.
    instance.presenter = presenter;
  }
}
