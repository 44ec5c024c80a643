/*
 * Wraps a single ShopInfoListResponseBean.BranchInfosBean, a different type from
 * ServiceShopSearchListResponse.BranchInfosBean; branchInfo stays null until set.
 */
package com.welreria.serviceshop.bean.bo;

public class ServiceShopDetailResponseBean {

    private ShopInfoListResponseBean.BranchInfosBean branchInfo;

    public ShopInfoListResponseBean.BranchInfosBean getBranchInfo() {
        return branchInfo;
    }

    public void setBranchInfo(ShopInfoListResponseBean.BranchInfosBean branchInfo) {
        this.branchInfo = branchInfo;
    }
}
