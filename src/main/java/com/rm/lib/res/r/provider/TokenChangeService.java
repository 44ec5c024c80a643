/*
 * ARouter provider for token failure: callbacks are added and removed to hear onTokenFail, a fail
 * dialog is returned for an activity, and activity names can be whitelisted.
 */
package com.rm.lib.res.r.provider;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TokenChangeService extends IProvider {

    void addOnTokenChangeCallBack(OnTokenChangeCallBack callBack);

    void removeTokenChangeCallBack(OnTokenChangeCallBack callBack);

    default void addWhiteActivityName(String activityName) {}

    Dialog showTokenFailDialog(Activity activity, String msg);

    interface OnTokenChangeCallBack {
        void onTokenFail();
    }
}
