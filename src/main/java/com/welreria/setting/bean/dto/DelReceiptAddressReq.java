/*
 * Carries a single address Id, fixed at construction, with no accessors.
 */
package com.welreria.setting.bean.dto;

/**
 * description: 删除地址bean
 */

public class DelReceiptAddressReq {

    private String Id;

    public DelReceiptAddressReq(String id) {
        Id = id;
    }
}
