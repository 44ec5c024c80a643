package com.welreria.switcher.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Work the home stage starts: device and image config, the app update check.
 */
public interface StageService extends IProvider {

    void requestImageConfig();

    void startDownloadApk(Context context);

    void destory();
}
