/*
 * Supplies the activity's presenter field from a Dagger Provider. create wraps the provider, and
 * injectMembers asks it for a presenter, which injectPresenter writes straight into the field.
 * Each injectMembers call queries the provider again, so whether the same presenter comes back
 * depends on that provider's scope.
 */
package com.welreria.social.view.rapp.ui.messagecenter.activity;

import com.welreria.social.contract.SocialMessageCenterThreeSumContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMessageCenterThreeSumActivity_MembersInjector implements MembersInjector<SocialMessageCenterThreeSumActivity> {
  private final Provider<SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumPresenter> presenterProvider;

  public SocialMessageCenterThreeSumActivity_MembersInjector(
      Provider<SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialMessageCenterThreeSumActivity> create(
      Provider<SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumPresenter> presenterProvider) {
    return new SocialMessageCenterThreeSumActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialMessageCenterThreeSumActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SocialMessageCenterThreeSumActivity instance,
      SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumPresenter presenter) {
    // The direct write needs presenter to be non-private and this class to share the activity's
    // package.
    instance.presenter = presenter;
  }
}
