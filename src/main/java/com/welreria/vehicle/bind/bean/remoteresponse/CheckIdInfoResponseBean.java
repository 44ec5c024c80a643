/*
 * Wraps the reply to the identity check in the vehicle binding flow, exposing order_no, token,
 * iccid and simno through a DataBean payload of plain strings.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Describe: 绑定车辆流程验证手机号返回
 */
public class CheckIdInfoResponseBean extends BaseResponseBean<CheckIdInfoResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {

        private String order_no;
        private String token;

        private String iccid;

        private String simno;

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public String getSimno() {
            return simno;
        }

        public void setSimno(String simno) {
            this.simno = simno;
        }

        /**
         * Accessor names are camelCase (getOrderNo, setOrderNo) while the field itself is
         * order_no, so code matching on the field name and code matching on accessor names see
         * different keys.
         */
        public String getOrderNo() {
            return order_no;
        }

        public void setOrderNo(String order_no) {
            this.order_no = order_no;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }


}
