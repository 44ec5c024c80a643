package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Collects the paths of the InitOnHomeActivityCreatedProviders to run when the home activity is
 * created.
 */
public interface InitOnHomeActivityCreatedManagerProvider extends IProvider {

    void registerInitProviderPath(String path);
}
