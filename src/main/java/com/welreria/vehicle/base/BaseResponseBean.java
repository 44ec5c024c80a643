package com.welreria.vehicle.base;

import java.io.Serializable;

/**
 * Envelope of every vehicle reply: the payload in "data", or an error in "err_resp".
 */
public class BaseResponseBean<T> implements IKeepBean, Serializable {

    public T data;

    protected ErrResp err_resp;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ErrResp getErr_resp() {
        return err_resp;
    }

    public void setErr_resp(ErrResp err_resp) {
        this.err_resp = err_resp;
    }

    /**
     * The error part of a reply; its code is kept as the server sends it.
     */
    public static class ErrResp implements IKeepBean, Serializable {

        private String code;

        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
