package com.welreria.appointrepair.base;

/**
 * Reply envelope of the service backend: the payload in "data", or an "err_resp" with a code and
 * message when the call failed. Shared by the maintain and repair APIs.
 */
public class BaseServiceResponse<T> {

    public T data;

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
