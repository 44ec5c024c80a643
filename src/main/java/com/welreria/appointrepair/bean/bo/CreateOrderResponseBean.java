package com.welreria.appointrepair.bean.bo;

/**
 * Reply whose data is a single string: the new order number, "true"/"false" of the questionnaire
 * check, or the encrypted text. Shared by the maintain and repair APIs.
 */
public class CreateOrderResponseBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
