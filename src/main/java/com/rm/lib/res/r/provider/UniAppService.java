/*
 * Lets other modules open a page of the mini-app container, launched from the Activity they pass.
 */
package com.rm.lib.res.r.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Pages of the mini-app container.
 */
public interface UniAppService extends IProvider {

    void jumpUserInfoCollection(Activity activity);
}
