/*
 * Sets the package-visible scanRepository field of ScanQrCodeServiceImpl from a provider.
 * injectMembers fetches one repository per call and assigns it through the static helper, which
 * can also be called directly with a ready repository.
 */
package com.alnetor.module.scanqrcode.service;

import com.alnetor.module.scanqrcode.biz.scan.model.repository.ScanRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanQrCodeServiceImpl_MembersInjector implements MembersInjector<ScanQrCodeServiceImpl> {

    private final Provider<ScanRepository> scanRepositoryProvider;

    public ScanQrCodeServiceImpl_MembersInjector(Provider<ScanRepository> scanRepositoryProvider) {
        this.scanRepositoryProvider = scanRepositoryProvider;
    }

    public static MembersInjector<ScanQrCodeServiceImpl> create(Provider<ScanRepository> scanRepositoryProvider) {
        return new ScanQrCodeServiceImpl_MembersInjector(scanRepositoryProvider);
    }

    @Override
    public void injectMembers(ScanQrCodeServiceImpl instance) {
        injectScanRepository(instance, scanRepositoryProvider.get());
    }

    public static void injectScanRepository(ScanQrCodeServiceImpl instance, ScanRepository scanRepository) {
        // Overwrites any repository already set, so a second injection replaces the earlier one.
        instance.scanRepository = scanRepository;
    }

}
