/*
 * Holds the response that carries a service shop's detail address: a payload object with a code
 * string and a data string.
 */
package com.welreria.order.bean.bo;

import com.google.gson.annotations.SerializedName;
import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

public class PoserServiceDetailResponseBean extends OrderBaseResponseBean <PoserServiceDetailResponseBean.DataBean>{



    public static class DataBean {

        private String code;
        /**
         * Gson fills dataX from the key named data inside this payload object, not from a key
         * named dataX.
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
