/*
 * Request body that names a contact by mobile number and name for the vehicle given by vin. All
 * three are private strings with plain accessors.
 */
package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class AddOrUpdateContactRequestBean extends BaseRequestBean {


    /**
     * 联系人手机号
     */
    private String contact_mobile;

    /**
     * 联系人姓名
     */
    private String contact_name;

    /**
     * 车架号
     */
    private String vin;

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Stores the number as text without validation, so formatting and checks are left to the
     * caller.
     */
    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
