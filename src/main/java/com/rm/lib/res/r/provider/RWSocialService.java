/*
 * ARouter provider for opening a city screen by code and name; the default does nothing.
 */
package com.rm.lib.res.r.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RWSocialService extends IProvider {

    default void startCityActivity(Context context, String cityCode, String cityName) {
    }
}
