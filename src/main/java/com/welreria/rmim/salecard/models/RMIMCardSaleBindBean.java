package com.welreria.rmim.salecard.models;

/**
 * Reply of binding an exclusive consultant: status (0 is success) and the consultant assigned.
 */
public class RMIMCardSaleBindBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /** The consultant: IM open id, name and picture. */
    public static class DataBean {
        private String openId;
        private String saName;
        private String saImg;

        public String getOpenId() {
            return openId;
        }

        public String getSaName() {
            return saName;
        }

        public String getSaImg() {
            return saImg;
        }
    }
}
