/*
 * Holds the response for the car-wash order redirect: a payload object with a code and a data
 * string.
 */
package com.welreria.order.bean.bo;

import com.google.gson.annotations.SerializedName;
import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

public class WashCarResponseBean extends OrderBaseResponseBean<WashCarResponseBean.DataBean> {



    public static class DataBean {

        private String code;

        /**
         * With this annotation the inner payload's data key fills dataX; the Java name dataX never
         * appears in the JSON.
         */
        @SerializedName("data")
        private String dataX;

        public String getDataX() {
            return dataX;
        }

        public void setDataX(String dataX) {
            this.dataX = dataX;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }


    }

}
