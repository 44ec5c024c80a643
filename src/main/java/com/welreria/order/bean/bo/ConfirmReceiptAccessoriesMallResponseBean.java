/*
 * The field names keep the reply's snake_case keys, and either getter returns null when its key is
 * absent.
 */
package com.welreria.order.bean.bo;

/**
 * 配件商城确认收货结果：return_code 为 SUCCESS 时成功，否则 return_msg 为提示
 */
public class ConfirmReceiptAccessoriesMallResponseBean {

    private String return_code;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
