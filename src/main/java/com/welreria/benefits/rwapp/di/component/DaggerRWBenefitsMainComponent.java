/*
 * Creates presenters for the benefits service provider and six benefits screens, and hands each
 * one to its target. A caller builds the component through Builder with a business component, then
 * calls one of the inject overloads. Each overload forwards to a private injectX method, which
 * asks a getX method for a presenter and passes it to the matching MembersInjector. Every
 * presenter is created with new on each inject call, using the repository and
 * SharePreferenceHelper from the business component. No presenter instance is therefore shared
 * between targets or between calls.
 */
package com.welreria.benefits.rwapp.di.component;

import com.welreria.benefits.provider.RWBenefitsServiceImpl;
import com.welreria.benefits.provider.RWBenefitsServiceImpl_MembersInjector;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsFreeCardPresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsListPresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsMainPresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsUploadDrivingLicensePresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsViewServicePresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsWebViewPresenter;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsDrivingLicenseMatchActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsDrivingLicenseMatchActivity_MembersInjector;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsFreeCardActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsFreeCardActivity_MembersInjector;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsListActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsListActivity_MembersInjector;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsUploadDrivingLicenseActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsUploadDrivingLicenseActivity_MembersInjector;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsViewServiceActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsViewServiceActivity_MembersInjector;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsWebViewActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsWebViewActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class DaggerRWBenefitsMainComponent implements RWBenefitsMainComponent {
  /**
   * Sole source of the repository and SharePreferenceHelper. It is set once from the Builder and
   * never reassigned, so every presenter this instance makes draws on the same business component.
   */
  private final RWBenefitsBusinessComponent rWBenefitsBusinessComponent;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * business component.
   */
  private DaggerRWBenefitsMainComponent(
      RWBenefitsBusinessComponent rWBenefitsBusinessComponentParam) {
    this.rWBenefitsBusinessComponent = rWBenefitsBusinessComponentParam;
  }

  /**
   * Starting point for every caller: builder(), then rWBenefitsBusinessComponent, then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsMainPresenter getRWBenefitsMainPresenter() {
    // Both arguments are fetched from the business component on every call. If either getter
    // returns null, checkNotNull throws NullPointerException with this message before the
    // constructor runs, so a presenter never receives a null repository or helper.
    return new RWBenefitsMainPresenter(Preconditions.checkNotNull(rWBenefitsBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(rWBenefitsBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The remaining getters follow the same pattern: each call makes one new presenter of its own
   * type from the same two null-checked dependencies.
   */
  @SuppressWarnings("unchecked")
  private RWBenefitsListPresenter getRWBenefitsListPresenter() {
    return new RWBenefitsListPresenter(Preconditions.checkNotNull(rWBenefitsBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(rWBenefitsBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsViewServicePresenter getRWBenefitsViewServicePresenter() {
    return new RWBenefitsViewServicePresenter(Preconditions.checkNotNull(rWBenefitsBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(rWBenefitsBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsFreeCardPresenter getRWBenefitsFreeCardPresenter() {
    return new RWBenefitsFreeCardPresenter(Preconditions.checkNotNull(rWBenefitsBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(rWBenefitsBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsUploadDrivingLicensePresenter getRWBenefitsUploadDrivingLicensePresenter() {
    return new RWBenefitsUploadDrivingLicensePresenter(Preconditions.checkNotNull(rWBenefitsBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(rWBenefitsBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsWebViewPresenter getRWBenefitsWebViewPresenter() {
    return new RWBenefitsWebViewPresenter(Preconditions.checkNotNull(rWBenefitsBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(rWBenefitsBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The overload is chosen by the argument's static type. Each overload only forwards to its
   * private injector and drops the returned instance.
   */
  @Override
  public void inject(RWBenefitsServiceImpl impl) {
    injectRWBenefitsServiceImpl(impl);
  }

  @Override
  public void inject(RWBenefitsListActivity activity) {
    injectRWBenefitsListActivity(activity);
  }

  @Override
  public void inject(RWBenefitsViewServiceActivity activity) {
    injectRWBenefitsViewServiceActivity(activity);
  }

  @Override
  public void inject(RWBenefitsFreeCardActivity activity) {
    injectRWBenefitsFreeCardActivity(activity);
  }

  @Override
  public void inject(RWBenefitsUploadDrivingLicenseActivity activity) {
    injectRWBenefitsUploadDrivingLicenseActivity(activity);
  }

  @Override
  public void inject(RWBenefitsDrivingLicenseMatchActivity activity) {
    injectRWBenefitsDrivingLicenseMatchActivity(activity);
  }

  @Override
  public void inject(RWBenefitsWebViewActivity activity) {
    injectRWBenefitsWebViewActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsServiceImpl injectRWBenefitsServiceImpl(RWBenefitsServiceImpl instance) {
    // The service receives a new RWBenefitsMainPresenter. Injecting the same object twice supplies
    // two separate presenter instances.
    RWBenefitsServiceImpl_MembersInjector.injectMPresenter(instance, getRWBenefitsMainPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsListActivity injectRWBenefitsListActivity(RWBenefitsListActivity instance) {
    RWBenefitsListActivity_MembersInjector.injectMPresenter(instance, getRWBenefitsListPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsViewServiceActivity injectRWBenefitsViewServiceActivity(
      RWBenefitsViewServiceActivity instance) {
    RWBenefitsViewServiceActivity_MembersInjector.injectMPresenter(instance, getRWBenefitsViewServicePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsFreeCardActivity injectRWBenefitsFreeCardActivity(
      RWBenefitsFreeCardActivity instance) {
    RWBenefitsFreeCardActivity_MembersInjector.injectMPresenter(instance, getRWBenefitsFreeCardPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsUploadDrivingLicenseActivity injectRWBenefitsUploadDrivingLicenseActivity(
      RWBenefitsUploadDrivingLicenseActivity instance) {
    RWBenefitsUploadDrivingLicenseActivity_MembersInjector.injectMPresenter(instance, getRWBenefitsUploadDrivingLicensePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsDrivingLicenseMatchActivity injectRWBenefitsDrivingLicenseMatchActivity(
      RWBenefitsDrivingLicenseMatchActivity instance) {
    // The match screen is given an RWBenefitsUploadDrivingLicensePresenter, the same type the
    // upload screen gets, but a separate instance, so the two screens share no presenter state.
    RWBenefitsDrivingLicenseMatchActivity_MembersInjector.injectMPresenter(instance, getRWBenefitsUploadDrivingLicensePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RWBenefitsWebViewActivity injectRWBenefitsWebViewActivity(
      RWBenefitsWebViewActivity instance) {
    RWBenefitsWebViewActivity_MembersInjector.injectMPresenter(instance, getRWBenefitsWebViewPresenter());
    return instance;
  }

  /**
   * Collects the one required dependency before the component exists; a Builder can be obtained
   * only through builder().
   */
  public static final class Builder {
    private RWBenefitsBusinessComponent rWBenefitsBusinessComponent;

    private Builder() {
    }

    public Builder rWBenefitsBusinessComponent(
        RWBenefitsBusinessComponent rWBenefitsBusinessComponent) {
      // A null argument fails here at once with NullPointerException, not later inside a getter.
      // Calling the setter again keeps the last value.
      this.rWBenefitsBusinessComponent = Preconditions.checkNotNull(rWBenefitsBusinessComponent);
      return this;
    }

    public RWBenefitsMainComponent build() {
      // Fails if the setter was never called, because the field is then still null.
      Preconditions.checkBuilderRequirement(rWBenefitsBusinessComponent, RWBenefitsBusinessComponent.class);
      return new DaggerRWBenefitsMainComponent(rWBenefitsBusinessComponent);
    }
  }
}
