package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Observes the push messages that arrive.
 */
public interface RWPushObserverService extends IProvider {

    void handlePush(String message);
}
