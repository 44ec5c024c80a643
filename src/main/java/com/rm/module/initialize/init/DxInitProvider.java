/*
 * Declares a module initializer that, through its ModuleInit annotation, asks to run on the main
 * thread and initializes the Security library with the given Context.
 */
package com.rm.module.initialize.init;

import android.content.Context;

import com.rm.lib.init.InitPolicy;
import com.rm.lib.init.InitProvider;
import com.rm.lib.init.ModuleInit;
import com.rm.lib.security.Security;

/**
 * Dx加解密 初始化
 */
public class DxInitProvider extends InitProvider {
    @ModuleInit(moduleName = "顶象白盒", initPolicy = InitPolicy.ON_MAIN_THREAD)
    @Override
    public void initModule(Context context) {
        Security.init(context);
    }
}
