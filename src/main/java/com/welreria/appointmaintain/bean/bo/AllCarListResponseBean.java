/*
 * Holds a response made of a message, a numeric code and a data block. The data block carries two
 * separate lists of BindDtosViewData, weakBindUserDtos and strongBindDtos, and nothing here merges
 * or checks them.
 */
package com.welreria.appointmaintain.bean.bo;

import com.google.gson.annotations.SerializedName;
import com.welreria.appointmaintain.bean.vo.BindDtosViewData;

import java.util.List;

public class AllCarListResponseBean {
    private String msg;
    private int code;
    /**
     * Gson reads and writes this field under the key "data", so the Java name dataX never appears
     * in the JSON.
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

    public static class DataBeanX {
        private List<BindDtosViewData> weakBindUserDtos;
        private List<BindDtosViewData> strongBindDtos;

        public List<BindDtosViewData> getWeakBindUserDtos() {
            return weakBindUserDtos;
        }

        public void setWeakBindUserDtos(List<BindDtosViewData> weakBindUserDtos) {
            this.weakBindUserDtos = weakBindUserDtos;
        }

        public List<BindDtosViewData> getStrongBindDtos() {
            return strongBindDtos;
        }

        public void setStrongBindDtos(List<BindDtosViewData> strongBindDtos) {
            this.strongBindDtos = strongBindDtos;
        }
    }
}
