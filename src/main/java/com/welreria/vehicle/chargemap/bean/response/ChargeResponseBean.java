package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Reply of the favourite changes.
 */
public class ChargeResponseBean extends BaseResponseBean<ChargeResponseBean.DataBean> {

    /**
     * The outcome: result code 0 or 1 for done, 30002 when the favourites are full.
     */
    public static class DataBean {

        private int resultCode;
        private String message;

        public int getResultCode() {
            return resultCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
