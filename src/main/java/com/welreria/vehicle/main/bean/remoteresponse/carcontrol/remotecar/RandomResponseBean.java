/*
 * Typed response whose RandomData payload holds a single string, rav_code, read and written
 * through one getter and setter; it stays null until set.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class RandomResponseBean extends BaseResponseBean<RandomResponseBean.RandomData> {


    public static class RandomData implements Serializable, IKeepBean {

        private String rav_code;

        public String getRav_code() {
            return rav_code;
        }

        public void setRav_code(String rav_code) {
            this.rav_code = rav_code;
        }
    }
}
