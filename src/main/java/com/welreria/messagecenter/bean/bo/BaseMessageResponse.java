package com.welreria.messagecenter.bean.bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the message endpoints: data on success, err_resp on failure.
 */
public class BaseMessageResponse<T> implements Serializable {

    private T data;

    @SerializedName("err_resp")
    private ErrorBean errorBean;

    public T getData() {
        return data;
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    public static class ErrorBean implements Serializable {

        private String code;

        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
