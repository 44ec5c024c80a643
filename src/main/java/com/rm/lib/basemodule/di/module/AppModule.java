/*
 * Dagger module that keeps the context passed to its constructor and builds a new HttpHelper from
 * it, with the app's debug flag, each time one is requested.
 */
package com.rm.lib.basemodule.di.module;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.rm.kit.http.HttpHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public HttpHelper getHttpHelper() {
        return new HttpHelper(context, null, AppUtils.isAppDebug());
    }
}
