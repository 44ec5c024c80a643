package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Collects the paths of the providers that process web view events.
 */
public interface WebViewEventManagerProvider extends IProvider {

    void registerEventProvider(String processorPath);
}
