/*
 * Supplies RWBenefitsMainRepository to the Dagger graph. Each get() takes a BenefitsMainApi from
 * the held provider and constructs a new repository with it.
 */
package com.welreria.benefits.rwapp.model;

import com.welreria.benefits.api.BenefitsMainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RWBenefitsMainRepository_Factory implements Factory<RWBenefitsMainRepository> {
  private final Provider<BenefitsMainApi> benefitsMainApiProvider;

  public RWBenefitsMainRepository_Factory(Provider<BenefitsMainApi> benefitsMainApiProvider) {
    this.benefitsMainApiProvider = benefitsMainApiProvider;
  }

  @Override
  public RWBenefitsMainRepository get() {
    return newRWBenefitsMainRepository(benefitsMainApiProvider.get());
  }

  /**
   * Wraps the given provider in a new factory instance.
   */
  public static RWBenefitsMainRepository_Factory create(
      Provider<BenefitsMainApi> benefitsMainApiProvider) {
    return new RWBenefitsMainRepository_Factory(benefitsMainApiProvider);
  }

  /**
   * Builds a repository from an API that is already resolved. This is the same path get() uses.
   */
  public static RWBenefitsMainRepository newRWBenefitsMainRepository(
      BenefitsMainApi benefitsMainApi) {
    return new RWBenefitsMainRepository(benefitsMainApi);
  }
}
