package com.welreria.appointrepair.bean.bo;

/**
 * Reply of the cancel and comment calls: a return code ("200" on success) with its text, and data.
 * Shared by the maintain and repair APIs.
 */
public class CancelBookOrderResponseBean {

    private String returnCode;
    private String returnDesc;
    private String data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public String getData() {
        return data;
    }
}
