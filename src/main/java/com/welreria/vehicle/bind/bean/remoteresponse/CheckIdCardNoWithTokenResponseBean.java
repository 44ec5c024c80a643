/*
 * Holds the reply to an ID card check made with a token; DataBean pairs an id_code string with an
 * isRight flag.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Describe: 开通车联网权益时判断身份证接口返回
 */
public class CheckIdCardNoWithTokenResponseBean extends BaseResponseBean<CheckIdCardNoWithTokenResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {

        private String id_code;
        private boolean isRight;

        public String getId_code() {
            return id_code;
        }

        public void setId_code(String id_code) {
            this.id_code = id_code;
        }

        /**
         * The getter keeps the is prefix of the field, giving isIsRight; a flag that is never set
         * reads false.
         */
        public boolean isIsRight() {
            return isRight;
        }

        public void setIsRight(boolean isRight) {
            this.isRight = isRight;
        }

    }


}
