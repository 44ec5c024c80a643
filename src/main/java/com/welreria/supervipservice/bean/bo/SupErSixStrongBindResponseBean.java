/*
 * Plain data holder for a binding response: a message, an int code, an untyped count and a
 * DataBean payload that splits bound items into a typed strong list and an untyped weak list. No
 * logic runs here; every field keeps exactly what a setter stored, with code reading 0 and object
 * fields null when unset.
 */
package com.welreria.supervipservice.bean.bo;

import java.util.List;

public class SupErSixStrongBindResponseBean {

    private String msg;
    /**
     * Reads 0 when never set, so a missing code cannot be told apart from an explicit 0.
     */
    private int code;
    private DataBean data;
    /**
     * Declared as Object, so callers must check its runtime type before casting.
     */
    private Object count;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public static class DataBean {
        private List<StrongBindDtosBean> strongBindDtos;
        /**
         * Wildcard element type, so items can only be read as Object here.
         */
        private List<?> weakBindUserDtos;

        public List<?> getWeakBindUserDtos() {
            return weakBindUserDtos;
        }

        public void setWeakBindUserDtos(List<?> weakBindUserDtos) {
            this.weakBindUserDtos = weakBindUserDtos;
        }

        public List<StrongBindDtosBean> getStrongBindDtos() {
            return strongBindDtos;
        }

        public void setStrongBindDtos(List<StrongBindDtosBean> strongBindDtos) {
            this.strongBindDtos = strongBindDtos;
        }

        public static class StrongBindDtosBean {

            private String modelName;
            /**
             * Declared as Object rather than String, so it may hold null or any type the setter
             * received.
             */
            private Object licenseNo;
            private String seriesName;
            /**
             * Primitive int, reading 0 when unset.
             */
            private int runType;
            private String vin;

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public Object getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(Object licenseNo) {
                this.licenseNo = licenseNo;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public int getRunType() {
                return runType;
            }

            public void setRunType(int runType) {
                this.runType = runType;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }
        }
    }
}
