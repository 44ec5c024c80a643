/*
 * Describes one service section of a package view and serves as a multi-type list item:
 * getItemType turns the serveType code into an adapter view type taken from ServiceConstant. SC
 * sections map to ITEM_TYPE_MALL and WD sections to ITEM_TYPE_BRANCH. The other fields are plain
 * data that are read and written through getters and setters.
 */
package com.welreria.supervipservice.bean.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import static com.welreria.supervipservice.constant.ServiceConstant.ITEM_TYPE_BRANCH;
import static com.welreria.supervipservice.constant.ServiceConstant.ITEM_TYPE_MALL;
import static com.welreria.supervipservice.constant.ServiceConstant.TYPE_SC;
import static com.welreria.supervipservice.constant.ServiceConstant.TYPE_WD;

public class SupPkgServeViewData implements MultiItemEntity{
    //SC 优质服务；WD 其他优选
    private String serveType;
    private String hUrl;
    private String name;
    private List<SupPkgServeDetailViewData> supPkgServeDetailViewData;
    /**
     * Entries shown for this section, typed as PreferredMallViewData; like the detail list, it
     * stays null until it is set.
     */
    private List<PreferredMallViewData> otherData;
    private String productPicUrl;

    public String getServeType() {
        return serveType;
    }

    public void setServeType(String serveType) {
        this.serveType = serveType;
    }

    public String gethUrl() {
        return hUrl;
    }

    public void sethUrl(String hUrl) {
        this.hUrl = hUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SupPkgServeDetailViewData> getSupPkgServeDetailViewData() {
        return supPkgServeDetailViewData;
    }

    public void setSupPkgServeDetailViewData(List<SupPkgServeDetailViewData> supPkgServeDetailViewData) {
        this.supPkgServeDetailViewData = supPkgServeDetailViewData;
    }

    public List<PreferredMallViewData> getOtherData() {
        return otherData;
    }

    public void setOtherData(List<PreferredMallViewData> otherData) {
        this.otherData = otherData;
    }

    @Override
    public int getItemType() {

        // The constant is on the left of equals, so a null serveType falls through to 0 instead of
        // throwing. For example, "SC" gives 1, "WD" gives 2 and "sc" gives 0, because the match is
        // case-sensitive.
        if (TYPE_SC.equals(serveType)){
            //优质服务
            return ITEM_TYPE_MALL;
        }else if (TYPE_WD.equals(serveType)){
            //其他优选
            return ITEM_TYPE_BRANCH;
        }else {
            //其他类型
            return 0;
        }
    }
}
