/*
 * Holds the app and system share entry arrays for the dialog; the view manager reads them once
 * during setup. Either array may stay null, and a null array is shown as a hidden section.
 */
package com.rm.lib.share.ui.dialog;

import android.content.Context;

import com.rm.lib.share.ui.resource.ISharerResource;

/**
 * 分享弹窗数据管理类
 */
class ShareDialogDataManager {
    //app组件数据
    private ISharerResource[] mAppData;
    //系统数据
    private ISharerResource[] mSystemData;

    ShareDialogDataManager(Context context) {
    }

    void setAppData(ISharerResource... appData) {
        mAppData = appData;
    }

    void setSystemData(ISharerResource... systemData) {
        mSystemData = systemData;
    }

    ISharerResource[] getAppData() {
        return mAppData;
    }

    ISharerResource[] getSystemData() {
        return mSystemData;
    }
}
