/*
 * Has the same envelope shape as the order module's response base, with its own ErrRespBean.
 * Neither field has a setter, and both stay null when the reply omits them.
 */
package com.welreria.pay.bean.bo;

/**
 * 支付接口返回的外层结构：出错时带 err_resp，成功时带 data
 */
public class BasePayResponse<T> {

    private ErrRespBean err_resp;
    private T data;

    public ErrRespBean getErr_resp() {
        return err_resp;
    }

    public T getData() {
        return data;
    }

    public static class ErrRespBean {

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
