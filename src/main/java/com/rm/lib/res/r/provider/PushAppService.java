package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's launch activity, which a notification opens.
 */
public interface PushAppService extends IProvider {

    Class getWelcomeActivity();
}
