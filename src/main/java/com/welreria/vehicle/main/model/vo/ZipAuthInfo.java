/*
 * Pair of authorization results, one per source, exposed as public mutable fields.
 */
package com.welreria.vehicle.main.model.vo;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthItemInfoResponse;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.FindVehicleInfoResponseBean;

/**
 * <pre>
 *     desc   : 用于BYOD和蓝牙同时查询授权信息的结果集合
 * </pre>
 */
public class ZipAuthInfo implements IKeepBean {
    /**
     * Shared empty value with both fields null; because the fields are public, a write to it is
     * seen by every user of NULL.
     */
    public static final ZipAuthInfo NULL = new ZipAuthInfo();

    public AuthItemInfoResponse byodAuthInfo;
    public FindVehicleInfoResponseBean bleAuthInfo;

    public ZipAuthInfo() {

    }

    public ZipAuthInfo(AuthItemInfoResponse byodAuthInfo, FindVehicleInfoResponseBean bleAuthInfo) {
        this.byodAuthInfo = byodAuthInfo;
        this.bleAuthInfo = bleAuthInfo;
    }
}
