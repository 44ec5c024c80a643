package com.welreria.supervipservice.bean.bo;

import java.util.List;

/**
 * Reply of supPkgQuery: the banners and the service groups of the VIP service tab.
 */
public class SupPkgQueryResponseBean {

    private List<SupPkgBannerListBean> supPkgBannerList;
    private List<SupPkgServeListBean> supPkgServeList;

    public List<SupPkgBannerListBean> getSupPkgBannerList() {
        return supPkgBannerList;
    }

    public List<SupPkgServeListBean> getSupPkgServeList() {
        return supPkgServeList;
    }
}
