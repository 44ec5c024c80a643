/*
 * Request body for adding a delivery address: the user, the recipient's name and phone, province,
 * city, area and street, and whether the address becomes the default. Fields are filled through
 * setters and have no getters.
 */
package com.welreria.setting.bean.dto;

/**
 * description: 新增地址bean
 */
public class AddReceiptAddressReq {

    private String userId;
    private String name;
    private String cellphone;
    private String province;
    private String city;
    private String area;
    private String street;
    /**
     * 1 默认地址，0 非默认
     */
    private int is_default;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Takes 1 or 0 as the field comment says. An unset flag stays 0, meaning not default.
     */
    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
