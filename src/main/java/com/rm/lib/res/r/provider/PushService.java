package com.rm.lib.res.r.provider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Push entry of the home stage: starts receiving push events and builds their route extras.
 */
public interface PushService extends IProvider {

    Bundle getPushBundle(String params, boolean isOnline);

    void initPushEvent();

    void destroy();
}
