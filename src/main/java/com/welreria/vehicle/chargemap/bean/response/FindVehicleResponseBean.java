/*
 * Has the same nested shape as AddParkingFeeAuthResponseBean. BaseResponseBean carries a DataBean
 * with code, msg and a Bean holding a user ID and a list of car numbers. It is declared as a
 * separate type, so the two are not interchangeable.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.ArrayList;

public class FindVehicleResponseBean extends BaseResponseBean<FindVehicleResponseBean.DataBean> {

    public static class DataBean implements IKeepBean{
        int code;
        String msg;
        /**
         * Null when not set; check it before reading userId or carNumber.
         */
        Bean data;

        public int getCode() {
            return code;
        }

        public Bean getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(Bean data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }


    public static class Bean implements IKeepBean{
        String userId;
        /**
         * The getter returns the stored reference without copying it, so a caller's changes to the
         * list show up in this bean.
         */
        ArrayList<String> carNumber;

        public ArrayList<String> getCarNumber() {
            return carNumber;
        }

        public String getUserId() {
            return userId;
        }

        public void setCarNumber(ArrayList<String> carNumber) {
            this.carNumber = carNumber;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
