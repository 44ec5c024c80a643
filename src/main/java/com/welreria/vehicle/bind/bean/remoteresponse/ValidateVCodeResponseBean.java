/*
 * Reply to validating a verification code; DataBean returns a single mv_code string, stored and
 * returned as is with no check.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Describe: 校验开通车联网权益的验证码
 */
public class ValidateVCodeResponseBean extends BaseResponseBean<ValidateVCodeResponseBean.DataBean> {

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
