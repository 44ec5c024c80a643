package com.rm.lib.res.r.bean.dto;

/**
 * Reply envelope of the banma (Cyderen) backend: the payload in "data", or an "err_resp" with a
 * code and message when the call failed.
 */
public class BaseBanmaResponse<T> {

    private T data;

    private ErrResp err_resp;

    public T getData() {
        return data;
    }

    public ErrResp getErr_resp() {
        return err_resp;
    }

    public static class ErrResp {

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
