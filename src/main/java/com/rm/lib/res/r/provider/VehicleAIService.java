package com.rm.lib.res.r.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the vehicle AI page.
 */
public interface VehicleAIService extends IProvider {

    void start(Activity activity);
}
