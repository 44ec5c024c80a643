/*
 * Dagger factory for BenefitsUploadDrivingLicensePresenter. It holds providers for the repository
 * and the preference helper, and builds a new presenter from their values whenever get is called.
 */
package com.welreria.benefits.rapp.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rapp.model.BenefitsMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BenefitsUploadDrivingLicensePresenter_Factory implements Factory<BenefitsUploadDrivingLicensePresenter> {
  private final Provider<BenefitsMainRepository> benefitsMainRepositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public BenefitsUploadDrivingLicensePresenter_Factory(
      Provider<BenefitsMainRepository> benefitsMainRepositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.benefitsMainRepositoryProvider = benefitsMainRepositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public BenefitsUploadDrivingLicensePresenter get() {
    return newBenefitsUploadDrivingLicensePresenter(benefitsMainRepositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Wraps the providers without reading them, so no dependency is resolved until get runs.
   */
  public static BenefitsUploadDrivingLicensePresenter_Factory create(
      Provider<BenefitsMainRepository> benefitsMainRepositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new BenefitsUploadDrivingLicensePresenter_Factory(benefitsMainRepositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Direct construction from ready instances, shared by get so that both paths build presenters
   * the same way.
   */
  public static BenefitsUploadDrivingLicensePresenter newBenefitsUploadDrivingLicensePresenter(
      BenefitsMainRepository benefitsMainRepository, SharePreferenceHelper sharePreferenceHelper) {
    return new BenefitsUploadDrivingLicensePresenter(benefitsMainRepository, sharePreferenceHelper);
  }
}
