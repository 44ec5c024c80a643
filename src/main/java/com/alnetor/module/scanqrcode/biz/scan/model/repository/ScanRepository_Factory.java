/*
 * Dagger factory for ScanRepository. get pulls a ScanService from the provider on each call and
 * builds a new repository from it. The static newScanRepository constructs one directly from a
 * service.
 */
package com.alnetor.module.scanqrcode.biz.scan.model.repository;

import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanRepository_Factory implements Factory<ScanRepository> {
  private final Provider<ScanService> scanServiceProvider;

  public ScanRepository_Factory(Provider<ScanService> scanServiceProvider) {
    this.scanServiceProvider = scanServiceProvider;
  }

  @Override
  public ScanRepository get() {
    return newScanRepository(scanServiceProvider.get());
  }

  public static ScanRepository_Factory create(Provider<ScanService> scanServiceProvider) {
    return new ScanRepository_Factory(scanServiceProvider);
  }

  public static ScanRepository newScanRepository(ScanService scanService) {
    return new ScanRepository(scanService);
  }
}
