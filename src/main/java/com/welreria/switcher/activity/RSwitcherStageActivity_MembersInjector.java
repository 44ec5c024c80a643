/*
 * Gives RSwitcherStageActivity its presenter: injectMembers takes an instance from the Provider
 * and writes it straight into the activity's package-visible presenter field.
 */
package com.welreria.switcher.activity;

import com.welreria.switcher.mvp.SwitcherStageContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RSwitcherStageActivity_MembersInjector implements
    MembersInjector<RSwitcherStageActivity> {
  // The provider is asked again on every injectMembers call, so each injection gets whatever it
  // returns at that moment.
  private final Provider<SwitcherStageContract.ISwitcherStagePresenter> presenterProvider;

  public RSwitcherStageActivity_MembersInjector(
      Provider<SwitcherStageContract.ISwitcherStagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RSwitcherStageActivity> create(
      Provider<SwitcherStageContract.ISwitcherStagePresenter> presenterProvider) {
    return new RSwitcherStageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RSwitcherStageActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  // Static, so the assignment can be made without an injector instance; it writes the given value
  // even when it is null.
  public static void injectPresenter(RSwitcherStageActivity instance,
      SwitcherStageContract.ISwitcherStagePresenter presenter) {
    instance.presenter = presenter;
  }
}
