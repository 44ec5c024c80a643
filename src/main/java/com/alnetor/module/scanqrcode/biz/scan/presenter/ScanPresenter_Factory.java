/*
 * Dagger factory for ScanPresenter. get pulls a ScanRepository from the provider on each call and
 * builds a new presenter around it. The static newScanPresenter builds one directly from a
 * repository.
 */
package com.alnetor.module.scanqrcode.biz.scan.presenter;

import com.alnetor.module.scanqrcode.biz.scan.model.repository.ScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanPresenter_Factory implements Factory<ScanPresenter> {
  private final Provider<ScanRepository> scanRepositoryProvider;

  public ScanPresenter_Factory(Provider<ScanRepository> scanRepositoryProvider) {
    this.scanRepositoryProvider = scanRepositoryProvider;
  }

  @Override
  public ScanPresenter get() {
    return newScanPresenter(scanRepositoryProvider.get());
  }

  public static ScanPresenter_Factory create(Provider<ScanRepository> scanRepositoryProvider) {
    return new ScanPresenter_Factory(scanRepositoryProvider);
  }

  public static ScanPresenter newScanPresenter(ScanRepository scanRepository) {
    return new ScanPresenter(scanRepository);
  }
}
