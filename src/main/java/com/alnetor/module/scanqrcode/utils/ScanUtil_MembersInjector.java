/*
 * Sets the two injected fields of ScanUtil from their providers. injectMembers fetches one
 * SharePreferenceHelper and one ScanRepository and assigns them through static helpers,
 * preferences first.
 */
package com.alnetor.module.scanqrcode.utils;

import com.alnetor.module.scanqrcode.biz.scan.model.repository.ScanRepository;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanUtil_MembersInjector implements MembersInjector<ScanUtil> {
    private final Provider<SharePreferenceHelper> spHelperProvider;

    private final Provider<ScanRepository> scanRepositoryProvider;

    public ScanUtil_MembersInjector(Provider<SharePreferenceHelper> spHelperProvider, Provider<ScanRepository> scanRepositoryProvider) {
        this.spHelperProvider = spHelperProvider;
        this.scanRepositoryProvider = scanRepositoryProvider;
    }

    public static MembersInjector<ScanUtil> create(
            Provider<SharePreferenceHelper> spHelperProvider, Provider<ScanRepository> scanRepositoryProvider) {
        return new ScanUtil_MembersInjector(
                spHelperProvider, scanRepositoryProvider);
    }

    @Override
    public void injectMembers(ScanUtil instance) {
        // Each call takes new values from the providers and overwrites both fields, even ones
        // already set.
        injectSpHelper(instance, spHelperProvider.get());
        injectScanRepository(instance, scanRepositoryProvider.get());
    }

    /**
     * Static, so the field can be set on an existing instance without building this injector.
     */
    public static void injectSpHelper(ScanUtil instance, SharePreferenceHelper spHelper) {
        instance.spHelper = spHelper;
    }

    /**
     * Like injectSpHelper, it assigns the field directly and replaces any earlier repository.
     */
    public static void injectScanRepository(ScanUtil instance, ScanRepository scanRepository) {
        instance.scanRepository = scanRepository;
    }

}
