/*
 * Contract for a cloud transfer service: it reports its status asynchronously through a callback,
 * can be entered with a context, and can be stopped.
 */
package com.alnetor.sdk.vehicle.service;

import android.content.Context;

public interface VehicleCloudService {

    /**
     * 获取当前下云传的状态
     */
    public void getCloudStatus(Context context, GetCloudStatusCallback getCloudStatusCallback);

    /**
     * Receives the result of getCloudStatus, with isDown as the only value passed back.
     */
    interface GetCloudStatusCallback{
        /**
         *  true 代表有下云，flase没有下云
         */
        void onGetCloudStatus(boolean isDown);
    }

    /**
     * 云传服务进入
     */
    public void entryCloud(Context context);

    /**
     * 停止云传服务
     */
    public void stopCloudTransferService();

}
