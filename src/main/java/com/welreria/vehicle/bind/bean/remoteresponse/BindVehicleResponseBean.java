/*
 * Carries the result of binding a vehicle. The typed payload sits in the data slot inherited from
 * BaseResponseBean as a DataBean. DataBean only pairs each field with a getter and setter, with no
 * logic, so every value is exactly what was last stored.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Describe: 绑定车辆接口返回
 */
public class BindVehicleResponseBean extends BaseResponseBean<BindVehicleResponseBean.DataBean> {

    /**
     * Payload type plugged into BaseResponseBean's generic parameter; it mixes identity values
     * (id_code, name, card_no, card_type) with the mv_code and result strings.
     */
    public static class DataBean implements IKeepBean {

        private String id_code;
        private String name;
        private String card_no;
        /**
         * Primitive int, so a card_type that is never set reads as 0 rather than null.
         */
        private int card_type;
        private String mv_code;
        private String result;

        public String getId_code() {
            return id_code;
        }

        public void setId_code(String id_code) {
            this.id_code = id_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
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
