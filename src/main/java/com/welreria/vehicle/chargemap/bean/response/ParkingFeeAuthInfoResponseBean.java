/*
 * Models a parking-fee authorization reply as plain getter/setter beans. BaseResponseBean is
 * parameterized with DataBean, which carries an integer code, a message and a Bean payload holding
 * the user id, car number and authorization status as strings. Nothing here parses or validates
 * values, so fields stay null or zero until a setter runs.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class ParkingFeeAuthInfoResponseBean extends BaseResponseBean<ParkingFeeAuthInfoResponseBean.DataBean> {

    public static class Bean implements IKeepBean {

        String userId;
        String carNumber;
        String authStatus;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }
    }

    /**
     * Inner envelope whose code and msg sit beside the Bean payload; getData() returns null until
     * setData has been called.
     */
    public static class DataBean implements IKeepBean {

        int code;
        String msg;
        Bean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Bean getData() {
            return data;
        }

        public void setData(Bean data) {
            this.data = data;
        }
    }
}
