/*
 * Holds the response of the driver-detail URL query, whose payload object carries a single URI
 * string.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

public class DidiDriverDetailResponseBean extends OrderBaseResponseBean<DidiDriverDetailResponseBean.DataBean> {


    public static class DataBean {

        private String uri;

        /**
         * getUrl and setUrl read and write the uri field, so callers see that value under the url
         * name.
         */
        public String getUrl() {
            return uri;
        }

        public void setUrl(String url) {
            this.uri = url;
        }
    }
}
