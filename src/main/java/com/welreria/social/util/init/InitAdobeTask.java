/*
 * Registers an empty main-thread module init under the name "AdobeProvider"; initModule itself
 * does nothing.
 */
package com.welreria.social.util.init;

import android.content.Context;

import com.rm.lib.init.InitPolicy;
import com.rm.lib.init.InitProvider;
import com.rm.lib.init.ModuleInit;

public class InitAdobeTask extends InitProvider {

    @ModuleInit(initPolicy = InitPolicy.ON_MAIN_THREAD, moduleName = "AdobeProvider")
    @Override
    public void initModule(Context context) {
    }
}
