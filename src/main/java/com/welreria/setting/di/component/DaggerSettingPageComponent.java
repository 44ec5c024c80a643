/*
 * Builds the presenters for the three setting screens and puts each one into its activity. The
 * repository and shared-preference helper come from a parent SettingBusinessComponent that is
 * supplied through the Builder. A caller gets a Builder, sets the parent component, calls build,
 * then calls inject with an activity. Each inject goes to a private helper that creates a new
 * presenter and hands it to that activity's members injector. No presenter is cached, so every
 * inject call constructs a new presenter instance.
 */
package com.welreria.setting.di.component;

import com.welreria.setting.activity.AddOrEditReceiptAddressActivity;
import com.welreria.setting.activity.AddOrEditReceiptAddressActivity_MembersInjector;
import com.welreria.setting.activity.AppSettingActivity;
import com.welreria.setting.activity.AppSettingActivity_MembersInjector;
import com.welreria.setting.activity.MyReceiptAddressActivity;
import com.welreria.setting.activity.MyReceiptAddressActivity_MembersInjector;
import com.welreria.setting.di.SettingBusinessComponent;
import com.welreria.setting.mvp.AddOrEditAddressPresenter;
import com.welreria.setting.mvp.ReceiptAddressPresenter;
import com.welreria.setting.mvp.SettingPresenter;

import dagger.internal.Preconditions;

public final class DaggerSettingPageComponent implements SettingPageComponent {
  /**
   * This is the only source of dependencies. It is set once in the constructor and read by each
   * presenter getter.
   */
  private final SettingBusinessComponent settingBusinessComponent;

  private DaggerSettingPageComponent(SettingBusinessComponent settingBusinessComponent) {
    this.settingBusinessComponent = settingBusinessComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SettingPresenter getSettingPresenter() {
    // Both constructor arguments come from the parent component. checkNotNull throws a
    // NullPointerException with the given message if either getter returns null, so a
    // misconfigured parent fails at injection time instead of later inside the presenter.
    return new SettingPresenter(Preconditions.checkNotNull(settingBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(settingBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private ReceiptAddressPresenter getReceiptAddressPresenter() {
    // This follows the same pattern as getSettingPresenter, and each call builds a new list
    // presenter.
    return new ReceiptAddressPresenter(Preconditions.checkNotNull(settingBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(settingBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private AddOrEditAddressPresenter getAddOrEditAddressPresenter() {
    // This follows the same pattern again, so the add/edit screen gets its own presenter on every
    // inject.
    return new AddOrEditAddressPresenter(Preconditions.checkNotNull(settingBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(settingBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AppSettingActivity activity) {
    injectAppSettingActivity(activity);
  }

  @Override
  public void inject(MyReceiptAddressActivity activity) {
    injectMyReceiptAddressActivity(activity);
  }

  @Override
  public void inject(AddOrEditReceiptAddressActivity activity) {
    injectAddOrEditReceiptAddressActivity(activity);
  }

  /**
   * It sets the activity's presenter field and returns the same instance it was given; inject
   * ignores the return value.
   */
  private AppSettingActivity injectAppSettingActivity(AppSettingActivity instance) {
    AppSettingActivity_MembersInjector.injectPresenter(instance, getSettingPresenter());
    return instance;
  }

  private MyReceiptAddressActivity injectMyReceiptAddressActivity(MyReceiptAddressActivity instance) {
    MyReceiptAddressActivity_MembersInjector.injectPresenter(instance, getReceiptAddressPresenter());
    return instance;
  }

  private AddOrEditReceiptAddressActivity injectAddOrEditReceiptAddressActivity(AddOrEditReceiptAddressActivity instance) {
    AddOrEditReceiptAddressActivity_MembersInjector.injectPresenter(instance, getAddOrEditAddressPresenter());
    return instance;
  }

  public static final class Builder {
    private SettingBusinessComponent settingBusinessComponent;

    private Builder() {
    }

    public Builder settingBusinessComponent(SettingBusinessComponent settingBusinessComponent) {
      // A null argument is rejected here at once, so a null parent can't be stored through this
      // method.
      this.settingBusinessComponent = Preconditions.checkNotNull(settingBusinessComponent);
      return this;
    }

    public SettingPageComponent build() {
      // If settingBusinessComponent was never set, this throws IllegalStateException instead of
      // building a component whose presenter getters would fail later.
      Preconditions.checkBuilderRequirement(settingBusinessComponent, SettingBusinessComponent.class);
      return new DaggerSettingPageComponent(settingBusinessComponent);
    }
  }
}
