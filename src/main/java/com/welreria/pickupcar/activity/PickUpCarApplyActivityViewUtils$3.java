package com.welreria.pickupcar.activity;

import com.amap.api.services.core.PoiItem;
import com.welreria.pickupcar.dialog.PickUpCarSelectDialog;

import java.util.List;

class PickUpCarApplyActivityViewUtils$3 implements PickUpCarSelectDialog.OnCallbackListener {
    final PickUpCarApplyActivityViewUtils this$0;

    PickUpCarApplyActivityViewUtils$3(
    PickUpCarApplyActivityViewUtils this$0) {
        this.this$0 = this$0;
    }

    /**
     * Refills the shared history list in place so the reference given to setHistoryAddress sees
     * the deletion. While that list is null, nothing is kept locally.
     */
    public void deleteHistoryAddress(String addressDelete, List<PoiItem> addressList) {
        if (this$0.historyAddress != null) {
            if (this$0.historyAddress.size() > 0) {
                this$0.historyAddress.clear();
            }
            this$0.historyAddress.addAll(addressList);
        }
        //删除对应地址
        if (this$0.onCallBackListener != null) {
            this$0.onCallBackListener.deleteHistoryAddress(addressDelete);
        }
    }
}
