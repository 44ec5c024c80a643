/*
 * Result of checking a PIN code while binding a vehicle: DataBean reports pvCode, whether the code
 * was right, and a desc and errorCode pair.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Describe: 绑定车辆流程验证欧尚Pin码返回
 */
public class CheckPinCodeResponseBean extends BaseResponseBean<CheckPinCodeResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {

        private String pvCode;

        /**
         * Primitive boolean, so a value that is never set reads as false and cannot be told apart
         * from an explicit false.
         */
        private boolean isRight;

        /**
         * desc and errorCode are plain strings with no check here; either may be null.
         */
        private String desc;
        private String errorCode;

        public String getPvCode() {
            return pvCode;
        }

        public void setPvCode(String pvCode) {
            this.pvCode = pvCode;
        }

        public boolean isIsRight() {
            return isRight;
        }

        public void setIsRight(boolean isRight) {
            this.isRight = isRight;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }


}
