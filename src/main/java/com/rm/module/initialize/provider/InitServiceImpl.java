/*
 * Router-facing InitService whose init does nothing and which passes initAfterPrivacyAgreed to a
 * new InitializeServiceImpl on each call.
 */
package com.rm.module.initialize.provider;

import android.content.Context;

import com.rm.lib.res.r.provider.InitService;
import com.rm.module.initialize.InitializeServiceImpl;

public class InitServiceImpl implements InitService {


    @Override
    public void init(Context context) {

    }

    @Override
    public void initAfterPrivacyAgreed(Context context) {
        new InitializeServiceImpl().initAfterPrivacyAgreed(context);
    }

}
