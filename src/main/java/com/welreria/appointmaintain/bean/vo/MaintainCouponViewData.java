/*
 * Pairs an availability flag with a list of coupon items; both are stored as given, with the flag
 * false and the list null until set.
 */
package com.welreria.appointmaintain.bean.vo;

import java.util.List;

public class MaintainCouponViewData {

    private boolean blAvailable;

    List<MaintainCouponItemViewData> maintainCouponItemViewData;

    public boolean isBlAvailable() {
        return blAvailable;
    }

    public void setBlAvailable(boolean blAvailable) {
        this.blAvailable = blAvailable;
    }

    public List<MaintainCouponItemViewData> getMaintainCouponItemViewData() {
        return maintainCouponItemViewData;
    }

    public void setMaintainCouponItemViewData(List<MaintainCouponItemViewData> maintainCouponItemViewData) {
        this.maintainCouponItemViewData = maintainCouponItemViewData;
    }
}
