/*
 * Gson model for the car model lookup returned by RepairApi.getModelInfoList. It holds a message,
 * an integer code and a data object that splits vehicle records into two lists of the same record
 * type, strongBindDtos and weakBindUserDtos.
 */
package com.welreria.appointrepair.bean.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCarListResponseBean {

    private String msg;
    private int code;
    /**
     * Maps the JSON key data onto dataX. The field can be renamed freely, but the annotation value
     * must match the server key.
     */
    @SerializedName("data")
    private DataBeanX dataX;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getDataX() {
        return dataX;
    }

    public void setDataX(DataBeanX dataX) {
        this.dataX = dataX;
    }

    /**
     * Static nesting lets Gson create it with its default constructor, with no outer instance
     * needed.
     */
    public static class DataBeanX {
        /**
         * Either list stays null when its key is absent from the JSON, so callers must null-check
         * before iterating.
         */
        private List<BindDtosBean> strongBindDtos;
        private List<BindDtosBean> weakBindUserDtos;

        public List<BindDtosBean> getWeakBindUserDtos() {
            return weakBindUserDtos;
        }

        public void setWeakBindUserDtos(List<BindDtosBean> weakBindUserDtos) {
            this.weakBindUserDtos = weakBindUserDtos;
        }

        public List<BindDtosBean> getStrongBindDtos() {
            return strongBindDtos;
        }

        public void setStrongBindDtos(List<BindDtosBean> strongBindDtos) {
            this.strongBindDtos = strongBindDtos;
        }

        /**
         * One vehicle record. Every field is a String taken as sent, including runType, so no
         * numeric parsing happens here.
         */
        public static class BindDtosBean {

            private String licenseNo;
            private String vin;
            private String modelName;
            private String seriesName;
            private String runType;


            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(String licenseNo) {
                this.licenseNo = licenseNo;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getRunType() {
                return runType;
            }

            public void setRunType(String runType) {
                this.runType = runType;
            }
        }
    }
}
