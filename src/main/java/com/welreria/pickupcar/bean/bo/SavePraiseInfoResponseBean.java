/*
 * Holds a response made of a code string, a message and a free-form payload. Gson's SerializedName
 * maps the JSON key data onto the field dataX.
 */
package com.welreria.pickupcar.bean.bo;

import com.google.gson.annotations.SerializedName;

public class SavePraiseInfoResponseBean {
    /**
     * code : 0
     * data : xx
     * message : 操作成功
     */

    private String code;
    /**
     * Because the type is Object, Gson fills this with whatever shape the JSON has, such as a
     * String, a number or a map, so callers must check the type before casting.
     */
    @SerializedName("data")
    private Object dataX;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getDataX() {
        return dataX;
    }

    public void setDataX(Object dataX) {
        this.dataX = dataX;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
