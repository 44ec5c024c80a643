/*
 * Wraps a single DataBean payload holding one mv_code string; unlike the other records in this
 * package, it implements only IKeepBean, not Serializable.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class ValidValidateCodeResponseBean extends BaseResponseBean<ValidValidateCodeResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {

        private String mv_code;

        public String getMv_code() {
            return mv_code;
        }

        public void setMv_code(String mv_code) {
            this.mv_code = mv_code;
        }
    }
}
