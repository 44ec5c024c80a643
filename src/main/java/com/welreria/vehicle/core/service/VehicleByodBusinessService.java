package com.welreria.vehicle.core.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <p> Title: VehicleByodBusinessService </>
 * <p> Description: byod api </>
 */
public interface VehicleByodBusinessService extends IProvider {

    /**
     * 获取byod组件实例
     *
     * @return Fragment
     */
    Fragment getBYODComponentInstance(String vin, String orderId, String mobilePhone, boolean isOwner, boolean showSelectVIN);

    /**
     * 删除授权证书
     *
     * @param context
     * @param certificateId
     */
    void deleteCert(Context context, String certificateId);

    /**
     * 通过二维码创建授权
     *
     * @param callback
     */
    void createAuthByQRCode(Context context, String qrCodeStr, String certificateId, CreateAuthCallback callback);

    /**
     * 创建授权回调
     */
    interface CreateAuthCallback {

        /**
         * Receives the identifier of the created authorization under the name samAIdentify.
         */
        void onSuccess(String samAIdentify);

        /**
         * Receives a caller name rather than an error message, so the failure reason is not passed
         * back.
         */
        void onFail(String callerName);

    }

    /**
     * init all byod
     */
    void init(Fragment fragment);

    /**
     * release all byod
     */
    void release(Fragment fragment);

    /**
     *
     * 刷新界面
     */
    void refreshUI(Fragment fragment);

    /**
     * 重新绑定数据
     */
    void rebindData(Fragment fragment);

    //结束所有的byod页面
    void finishAllByodPage();
}
