/*
 * Holds the response for the charging-pile order redirect: a payload object with a code and a data
 * string.
 */
package com.welreria.order.bean.bo;

import com.google.gson.annotations.SerializedName;
import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

public class PrivatePileResponseBean extends OrderBaseResponseBean<PrivatePileResponseBean.DataBean> {



    public static class DataBean {

        private String code;
        /**
         * The data key of the inner payload lands in dataX through this annotation; renaming the
         * Java field keeps the mapping intact.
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
