/*
 * Builds RepairEvalPresenter instances for Dagger by taking a repository and a preference helper
 * from providers. Each get() call creates a new presenter with whatever the providers return at
 * that moment.
 */
package com.welreria.appointrepair.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.model.RepairRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairEvalPresenter_Factory implements Factory<RepairEvalPresenter> {

    private final Provider<RepairRepository> repositoryProvider;
    private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

    public RepairEvalPresenter_Factory(Provider<RepairRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
    }

    /**
     * Providers are queried on every call rather than cached, so scoping depends on the providers
     * themselves.
     */
    @Override
    public RepairEvalPresenter get() {
        return new RepairEvalPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
    }

    /**
     * Wraps the two providers without calling them; nothing is resolved until get().
     */
    public static RepairEvalPresenter_Factory create(Provider<RepairRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
        return new RepairEvalPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
    }

    /**
     * Builds a presenter directly from already-resolved dependencies, bypassing the providers.
     */
    public static RepairEvalPresenter newRepairEvalPresenter(RepairRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        return new RepairEvalPresenter(repository, sharePreferenceHelper);
    }
}
