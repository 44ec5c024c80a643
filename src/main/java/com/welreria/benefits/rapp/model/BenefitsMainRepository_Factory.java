/*
 * Creates BenefitsMainRepository instances for injection, taking the BenefitsMainApi from a
 * provider each time get() runs and passing it to the repository's constructor.
 */
package com.welreria.benefits.rapp.model;

import com.welreria.benefits.api.BenefitsMainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BenefitsMainRepository_Factory implements Factory<BenefitsMainRepository> {
  private final Provider<BenefitsMainApi> benefitsMainApiProvider;

  public BenefitsMainRepository_Factory(Provider<BenefitsMainApi> benefitsMainApiProvider) {
    this.benefitsMainApiProvider = benefitsMainApiProvider;
  }

  @Override
  public BenefitsMainRepository get() {
    return newBenefitsMainRepository(benefitsMainApiProvider.get());
  }

  public static BenefitsMainRepository_Factory create(
      Provider<BenefitsMainApi> benefitsMainApiProvider) {
    return new BenefitsMainRepository_Factory(benefitsMainApiProvider);
  }

  /**
   * Static constructor call shared by get() and by callers that already hold an API instance; each
   * call returns a new repository.
   */
  public static BenefitsMainRepository newBenefitsMainRepository(BenefitsMainApi wUApi) {
    return new BenefitsMainRepository(wUApi);
  }
}
