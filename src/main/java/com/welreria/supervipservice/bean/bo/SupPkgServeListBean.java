/*
 * One group of the supPkgQuery reply. Its icons sit in supPkgServeDetailList, and for mall groups
 * its products sit in otherData. It has getters only, because the parser fills the fields.
 */
package com.welreria.supervipservice.bean.bo;

import com.welreria.supervipservice.bean.vo.PreferredMallViewData;
import java.util.List;

/**
 * One service group of the VIP service tab.
 */
public class SupPkgServeListBean {

    private String hUrl;
    private String name;
    private String serveType;
    private List<PreferredMallViewData> otherData;
    private List<SupPkgServeDetailListBean> supPkgServeDetailList;

    public String gethUrl() {
        return hUrl;
    }

    public String getName() {
        return name;
    }

    public String getServeType() {
        return serveType;
    }

    public List<PreferredMallViewData> getOtherData() {
        return otherData;
    }

    public List<SupPkgServeDetailListBean> getSupPkgServeDetailList() {
        return supPkgServeDetailList;
    }
}
