/*
 * Typed response whose payload, DataBean, carries the outcome of a PIN check: a pass flag, an
 * error code and description, a lock time and a pvCode, all held as plain fields behind bean
 * accessors.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class PinCodeResponseBean extends BaseResponseBean<PinCodeResponseBean.DataBean> {


    /**
     * Payload bean; every string field starts null and isRight starts false until a setter runs.
     */
    public static class DataBean implements Serializable, IKeepBean {

        private String desc;
        private String errorCode;
        private boolean isRight;
        private String lockTime;
        private String pvCode;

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

        public boolean getIsRight() {
            return isRight;
        }

        public void setIsRight(boolean isRight) {
            this.isRight = isRight;
        }

        public String getLockTime() {
            return lockTime;
        }

        public void setLockTime(String lockTime) {
            this.lockTime = lockTime;
        }

        public String getPvCode() {
            return pvCode;
        }

        public void setPvCode(String pvCode) {
            this.pvCode = pvCode;
        }

        /**
         * setRight and setIsRight write the same isRight field, and isRight and getIsRight read
         * it, so both accessor pairs always agree.
         */
        public void setRight(boolean right) {
            isRight = right;
        }

        public boolean isRight() {
            return isRight;
        }
    }
}
