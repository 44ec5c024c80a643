/*
 * ARouter provider relaying QR scan outcomes: one push call carries both success and error fields,
 * and receivers are added to get them.
 */
package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ScanQRCodeEventManager extends IProvider {
    void pushScanQRCodeEvent(boolean isSuccess, String result, int errorCode, String errorMsg);

    interface IScanQRCodeReceiver {

        /**
         * Defaults to true, so a receiver that does not override it opts in to automatic removal.
         */
        default boolean enableAutoRemove() {
            return true;
        }

        void onSuccess(String result, int requestCode);

        void onFailed(String errorMsg, int errorCode);

        String getReceiverHashCode();
    }

    void addScanQRCodeEventListener(IScanQRCodeReceiver iScanQRCodeReceiver);
}
