/*
 * Has the same two-level shape as the parking-fee reply. BaseResponseBean carries a DataBean with
 * an integer code, a message and a Bean payload, and here the payload holds only a user id and an
 * authorization flag. Values are kept as raw strings, and nothing here interprets authFlg.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class RightsAuthResponseBean extends BaseResponseBean<RightsAuthResponseBean.DataBean> {

    public static class Bean implements IKeepBean {

        String userId;
        String authFlg;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAuthFlg() {
            return authFlg;
        }

        public void setAuthFlg(String authFlg) {
            this.authFlg = authFlg;
        }
    }

    /**
     * code defaults to 0 and data to null until their setters run.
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
