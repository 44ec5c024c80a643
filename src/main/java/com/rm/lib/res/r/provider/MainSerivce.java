package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App-level service: the device id and the result of a login started from elsewhere.
 */
public interface MainSerivce extends IProvider {

    String getDeviceId();

    void postLoginResult(boolean success);
}
