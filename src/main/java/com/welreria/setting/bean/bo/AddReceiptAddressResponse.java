package com.welreria.setting.bean.bo;

/**
 * description: 新增地址返回参数
 */
public class AddReceiptAddressResponse {

    /**
     * "-10000" when the address was not added.
     */
    private String code;

    /**
     * Text shown to the user when the add failed.
     */
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
