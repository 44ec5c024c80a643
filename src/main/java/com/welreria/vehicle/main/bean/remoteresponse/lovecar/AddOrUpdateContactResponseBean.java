/*
 * Typed response whose DataBean payload returns a contact's mobile and name together with a vin,
 * each a string field behind its own getter and setter.
 */
package com.welreria.vehicle.main.bean.remoteresponse.lovecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class AddOrUpdateContactResponseBean extends BaseResponseBean<AddOrUpdateContactResponseBean.DataBean> {


    /**
     * All three fields stay null until set, so callers reading a partly filled payload must check
     * each one.
     */
    public static class DataBean implements Serializable, IKeepBean {

        private String contact_mobile;
        private String contact_name;
        private String vin;

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
