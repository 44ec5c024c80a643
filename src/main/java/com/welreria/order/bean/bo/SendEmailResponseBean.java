/*
 * Fixes the envelope's data to a DataBean with one message string, which can be read only through
 * its getter.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

/**
 * 发票发送到邮箱的结果
 */
public class SendEmailResponseBean extends OrderBaseResponseBean<SendEmailResponseBean.DataBean> {

    public static class DataBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
