/*
 * Dagger factory that builds RWBenefitsUploadDrivingLicensePresenter from a repository provider
 * and a preference-helper provider.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RWBenefitsUploadDrivingLicensePresenter_Factory implements Factory<RWBenefitsUploadDrivingLicensePresenter> {
  private final Provider<RWBenefitsMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RWBenefitsUploadDrivingLicensePresenter_Factory(
      Provider<RWBenefitsMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  // Asks both providers on every call, so each get returns a new presenter holding whatever
  // instances the providers give; any sharing depends on the providers' scope.
  @Override
  public RWBenefitsUploadDrivingLicensePresenter get() {
    return new RWBenefitsUploadDrivingLicensePresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  // Static helper with the same effect as the constructor, wrapping the two providers.
  public static RWBenefitsUploadDrivingLicensePresenter_Factory create(
      Provider<RWBenefitsMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RWBenefitsUploadDrivingLicensePresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  // Builds a presenter straight from ready instances, skipping the providers entirely.
  public static RWBenefitsUploadDrivingLicensePresenter newRWBenefitsUploadDrivingLicensePresenter(
      RWBenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new RWBenefitsUploadDrivingLicensePresenter(repository, sharePreferenceHelper);
  }
}
