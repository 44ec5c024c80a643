/*
 * Reply to submitting real-name authentication; DataBean returns id_code, mv_code and result as
 * plain strings with no parsing, so callers must interpret result themselves.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class SubmitRealAuthResp extends BaseResponseBean<SubmitRealAuthResp.DataBean> {

    public static class DataBean implements IKeepBean {

        private String id_code;
        private String mv_code;
        /**
         * result is held as text; no conversion to a boolean happens in this bean.
         */
        private String result;


        public String getId_code() {
            return id_code;
        }

        public void setId_code(String id_code) {
            this.id_code = id_code;
        }

        public String getMv_code() {
            return mv_code;
        }

        public void setMv_code(String mv_code) {
            this.mv_code = mv_code;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }


}
