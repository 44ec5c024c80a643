package com.welreria.supervipservice.bean.bo;

/**
 * Reply of the binding and booking checks: data is a flag string ("0", "1", ...).
 */
public class IsBandCarResponseBean {

    private String data;

    public String getData() {
        return data;
    }
}
