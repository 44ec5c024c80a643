/*
 * Holds a list of ReceiptAddress items in content, exposed through a getter only.
 */
package com.welreria.setting.bean.vo;

import java.util.List;

/**
 * description: 收货地址列表返回bean
 */

public class ReceiptAddressResponseBean{
    /**
     * 地址列表
     */
    private List<ReceiptAddress> content;

    public List<ReceiptAddress> getContent() {
        return content;
    }
}
