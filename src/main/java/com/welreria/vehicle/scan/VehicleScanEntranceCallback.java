package com.welreria.vehicle.scan;

/**
 * Implementations should not assume a message was shown: a failed precondition reports false
 * without any toast.
 */
public interface VehicleScanEntranceCallback {
    /**
     * 扫码业务结果回调
     * success true: 业务跳转成功，false：业务发生异常进行了提示
     */
    void onResult(boolean success);
}
