/*
 * Lets other modules open the vehicle schedule through ARouter, given any Context.
 */
package com.rm.lib.res.r.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the vehicle schedule.
 */
public interface VehicleScheduleService extends IProvider {

    void start(Context context);
}
