/*
 * A saved delivery address as read back: id, recipient, phone, region, street and whether it is
 * the default. It has getters only.
 */
package com.welreria.setting.bean.vo;

/**
 * description: 收货地址
 */
public class ReceiptAddress {

    /**
     * A long, unlike the String id that the edit request takes.
     */
    private long id;
    private String name;
    private String cellphone;
    private String province;
    private String city;
    private String area;
    private String street;
    /**
     * 是否默认地址
     */
    private boolean isDefault;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    /**
     * isIsDefault and isDefault both return this same field.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
