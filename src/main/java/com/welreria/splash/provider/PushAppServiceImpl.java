/*
 * Supplies WelcomeActivity as the welcome screen class for the PushAppService contract, and its
 * init ignores the context it receives.
 */
package com.welreria.splash.provider;

import android.content.Context;

import com.rm.lib.res.r.provider.PushAppService;
import com.welreria.splash.activity.WelcomeActivity;

public class PushAppServiceImpl implements PushAppService {

    @Override
    public void init(Context context) {

    }

    @Override
    public Class getWelcomeActivity() {
        return WelcomeActivity.class;
    }
}
