/*
 * Grant record exposed as public fields, with two helpers that turn grantEndTime and grantChecked
 * into yes/no answers and a toString that prints all twelve fields.
 */
package com.welreria.vehicle.main.bean.remoteresponse.lovecar;

import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class AuthInfoItem  implements Serializable, IKeepBean {
    public String granteeMobile;
    public long grantStartTime;
    public long grantEndTime;
    public int granteeType;
    public String grantTypeName;
    public String vin;
    public long id;
    public int grantStatus;
    public String grantStatusName;
    public int grantChecked;//授权是否已经勾验车码 1已验证车码
    public long granteeUserId;
    public long createDate;//授权创建时间

    /**
     * Treats any end time of zero or below as no end: grantEndTime 0 or -1 gives true, 1 or more
     * gives false.
     */
    public boolean isAuthForever(){
        return grantEndTime<=0;
    }

    /**
     * Only the exact value 1 counts; 0, 2 or -1 all give false.
     */
    public boolean isCheckedWithCode() {
        return grantChecked==1;
    }

    /**
     * Lists the fields in declaration order, with strings quoted and numbers bare.
     */
    @Override
    public String toString() {
        return "AuthInfoItem{" +
                "granteeMobile='" + granteeMobile + '\'' +
                ", grantStartTime=" + grantStartTime +
                ", grantEndTime=" + grantEndTime +
                ", granteeType=" + granteeType +
                ", grantTypeName='" + grantTypeName + '\'' +
                ", vin='" + vin + '\'' +
                ", id=" + id +
                ", grantStatus=" + grantStatus +
                ", grantStatusName='" + grantStatusName + '\'' +
                ", grantChecked=" + grantChecked +
                ", granteeUserId=" + granteeUserId +
                ", createDate=" + createDate +
                '}';
    }
}
