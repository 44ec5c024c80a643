/*
 * Holds the real name tied to a VIN as the single real_name string inside DataBean; no formatting
 * or masking is applied here.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Describe: 获取vin绑定用户名字接口返回
 */
public class GetVinRealNameResponseBean extends BaseResponseBean<GetVinRealNameResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {

        /**
         * "data": {
         * "real_name": "名字"
         * }
         */

        private String real_name;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }


}
