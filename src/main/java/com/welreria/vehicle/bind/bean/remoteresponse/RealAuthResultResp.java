/*
 * Carries the outcome of real-name authentication: DataBean holds name, gender, vin, card_no, an
 * engine number and a boolean flag.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class RealAuthResultResp extends BaseResponseBean<RealAuthResultResp.DataBean> {


    public static class DataBean implements IKeepBean {

        /**
         * Initialised to an empty string rather than null, so getEngerNo returns non-null until a
         * null is stored through setEngerNo.
         */
        private String enger_no = "";
        private String name;
        private String gender;
        /**
         * flag is a primitive boolean, false until set, so a missing result reads the same as a
         * negative one.
         */
        private boolean flag;
        private String vin;
        private String card_no;

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        /**
         * Accessors use camelCase (getEngerNo, setEngerNo) while the field is enger_no, so lookups
         * by field name and by accessor name differ.
         */
        public String getEngerNo() {
            return enger_no;
        }

        public void setEngerNo(String enger_no) {
            this.enger_no = enger_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
