package com.rm.lib.res.r.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The vehicle cloud: its status, its page and its transfer service.
 */
public interface VehicleCloudService extends IProvider {

    void getCloudStatus(Context context, GetCloudStatusCallback callback);

    void entryCloud(Context context);

    void stopCloudTransferService();

    interface GetCloudStatusCallback {
        void onGetCloudStatus(boolean isOpen);
    }
}
