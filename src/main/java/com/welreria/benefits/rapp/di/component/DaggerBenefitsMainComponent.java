/*
 * Implements BenefitsMainComponent by building presenters from the repository and
 * SharePreferenceHelper of a BenefitsBusinessComponent. It stores them into the activities'
 * presenter field through their MembersInjector classes. Nothing is cached here: each inject call
 * constructs a new presenter, so two activities never share one. The objects passed to each
 * presenter come from the business component, which DaggerBenefitsBusinessComponent caches per
 * instance. The upload and match activities both get a BenefitsUploadDrivingLicensePresenter, each
 * its own. The builder must be given a business component before build().
 */
package com.welreria.benefits.rapp.di.component;

import com.welreria.benefits.rapp.mvp.presenter.BenefitsFreeCardPresenter;
import com.welreria.benefits.rapp.mvp.presenter.BenefitsUploadDrivingLicensePresenter;
import com.welreria.benefits.rapp.ui.activity.BenefitsDrivingLicenseMatchActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsDrivingLicenseMatchActivity_MembersInjector;
import com.welreria.benefits.rapp.ui.activity.BenefitsFreeCardActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsFreeCardActivity_MembersInjector;
import com.welreria.benefits.rapp.ui.activity.BenefitsUploadDrivingLicenseActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsUploadDrivingLicenseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerBenefitsMainComponent implements BenefitsMainComponent {
  /**
   * The only dependency; every presenter argument is fetched from it at injection time.
   */
  private final BenefitsBusinessComponent benefitsBusinessComponent;

  private DaggerBenefitsMainComponent(BenefitsBusinessComponent benefitsBusinessComponentParam) {
    this.benefitsBusinessComponent = benefitsBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter per call, checking both dependencies for null first; the same method
   * serves the upload and the match activity.
   */
  private BenefitsUploadDrivingLicensePresenter getBenefitsUploadDrivingLicensePresenter() {
    return new BenefitsUploadDrivingLicensePresenter(
        Preconditions.checkNotNull(
            benefitsBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            benefitsBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same pattern for the free-card presenter, with a new instance on each call.
   */
  private BenefitsFreeCardPresenter getBenefitsFreeCardPresenter() {
    return new BenefitsFreeCardPresenter(
        Preconditions.checkNotNull(
            benefitsBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            benefitsBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(BenefitsUploadDrivingLicenseActivity activity) {
    injectBenefitsUploadDrivingLicenseActivity(activity);
  }

  @Override
  public void inject(BenefitsDrivingLicenseMatchActivity activity) {
    injectBenefitsDrivingLicenseMatchActivity(activity);
  }

  @Override
  public void inject(BenefitsFreeCardActivity activity) {
    injectBenefitsFreeCardActivity(activity);
  }

  /**
   * Returns the instance only for chaining; inject ignores the result.
   */
  private BenefitsUploadDrivingLicenseActivity injectBenefitsUploadDrivingLicenseActivity(
      BenefitsUploadDrivingLicenseActivity instance) {
    BenefitsUploadDrivingLicenseActivity_MembersInjector.injectMPresenter(
        instance, getBenefitsUploadDrivingLicensePresenter());
    return instance;
  }

  private BenefitsDrivingLicenseMatchActivity injectBenefitsDrivingLicenseMatchActivity(
      BenefitsDrivingLicenseMatchActivity instance) {
    BenefitsDrivingLicenseMatchActivity_MembersInjector.injectMPresenter(
        instance, getBenefitsUploadDrivingLicensePresenter());
    return instance;
  }

  private BenefitsFreeCardActivity injectBenefitsFreeCardActivity(
      BenefitsFreeCardActivity instance) {
    // The free-card activity is the only one given a BenefitsFreeCardPresenter.
    BenefitsFreeCardActivity_MembersInjector.injectMPresenter(
        instance, getBenefitsFreeCardPresenter());
    return instance;
  }

  public static final class Builder {
    private BenefitsBusinessComponent benefitsBusinessComponent;

    private Builder() {}

    public Builder benefitsBusinessComponent(BenefitsBusinessComponent benefitsBusinessComponent) {
      this.benefitsBusinessComponent = Preconditions.checkNotNull(benefitsBusinessComponent);
      return this;
    }

    public BenefitsMainComponent build() {
      // Throws IllegalStateException if benefitsBusinessComponent(...) was never called, since
      // there is no default.
      Preconditions.checkBuilderRequirement(
          benefitsBusinessComponent, BenefitsBusinessComponent.class);
      return new DaggerBenefitsMainComponent(benefitsBusinessComponent);
    }
  }
}
