/*
 * Reply to the request that sends a verification code; DataBean keeps the send value as text and
 * turns it into a boolean on demand.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Describe: 开通车联网权益接口发送验证码
 */
public class GetValidateCodeResponseBean extends BaseResponseBean<GetValidateCodeResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {

        /**
         * "data": {
         * "send": "true"
         * }
         */

        private String send;

        public String getSend() {
            return send;
        }

        /**
         * Compares against the literal "true", so null, "false" or "TRUE" all give false; only the
         * exact lowercase "true" gives true.
         */
        public boolean isSendSuccess() {
            return "true".equals(send);
        }

        public void setSend(String send) {
            this.send = send;
        }
    }

    @Override
    public String toString() {
        return "VerifyCodeBean [data=" + data + ", req_id=" + "" + "]";
    }
}
