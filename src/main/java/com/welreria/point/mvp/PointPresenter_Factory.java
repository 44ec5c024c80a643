/*
 * Supplies PointPresenter instances. The constructor stores providers for the repository and the
 * preference helper. get() asks each provider for a value and builds a new presenter on every
 * call, so any sharing of those dependencies depends on the providers. create wraps the two
 * providers, and newPointPresenter builds a presenter directly from ready values without
 * providers.
 */
package com.welreria.point.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.point.model.PointRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointPresenter_Factory implements Factory<PointPresenter> {
    private final Provider<PointRepository> repositoryProvider;
    private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

    public PointPresenter_Factory(Provider<PointRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
    }

    public PointPresenter get() {
        // The repository is requested before the preference helper, matching the constructor's
        // parameter order; if either provider throws, no presenter is built.
        return new PointPresenter(this.repositoryProvider.get(), this.sharePreferenceHelperProvider.get());
    }

    public static PointPresenter_Factory create(Provider<PointRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
        return new PointPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
    }

    public static PointPresenter newPointPresenter(PointRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        return new PointPresenter(repository, sharePreferenceHelper);
    }
}
