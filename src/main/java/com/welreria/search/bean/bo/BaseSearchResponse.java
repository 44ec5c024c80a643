/*
 * Generic reply wrapper of the search endpoints. Callers read getData for the payload and
 * getErr_resp for the error code and message; either one stays null when the reply leaves it out.
 */
package com.welreria.search.bean.bo;

import java.io.Serializable;

/**
 * Envelope of the app-mp search endpoints: data on success, err_resp on failure.
 */
public class BaseSearchResponse<T> implements Serializable {

    private T data;

    private ErrRespBean err_resp;

    public T getData() {
        return data;
    }

    public ErrRespBean getErr_resp() {
        return err_resp;
    }

    @Override
    public String toString() {
        // Readable form for logs, nesting the error's own toString.
        return "BaseSearchResponse{data=" + data + ", err_resp=" + err_resp + "}";
    }

    public static class ErrRespBean implements Serializable {

        private String code;

        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return "{code=" + code + ", msg=" + msg + "}";
        }
    }
}
