package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.dialog.PickUpCarSelectCouponDialog;

class PickUpCarApplyActivityViewUtils$2 implements PickUpCarSelectCouponDialog.OnCallBackListener {
    final PickUpCarApplyActivityViewUtils this$0;

    PickUpCarApplyActivityViewUtils$2(
    PickUpCarApplyActivityViewUtils this$0) {
        this.this$0 = this$0;
    }

    /**
     * A null bean means the selection was cleared, so the count hint comes back. A non-null bean
     * shows its name. Either way the id is stored for the next open.
     */
    public void onCallBackCoupon(String id, PickupCarCouponResponseBean.FindCouponItemCanUseBean couponBean) {
        this$0.selectedCoupon = couponBean;
        this$0.mSelectedId = id;
        if (this$0.selectedCoupon != null) {
            this$0.tvChooseCoupon.setText(this$0.selectedCoupon.getCouponName());
        } else {
            this$0.showExistsCoupon(this$0.couponCount);
        }
        if (this$0.pickupCarPriceRulePopDialog != null) {//将选中的优惠券同步到底部价格弹窗
            this$0.pickupCarPriceRulePopDialog.setFindCouponItemCanUseBean(this$0.selectedCoupon);
        }
    }
}
