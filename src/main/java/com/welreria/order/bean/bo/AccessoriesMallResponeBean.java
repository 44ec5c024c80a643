/*
 * Has only a getter, and link stays null when the reply has none.
 */
package com.welreria.order.bean.bo;

/**
 * 配件商城订单详情跳转地址（该接口不带外层包装）
 */
public class AccessoriesMallResponeBean {

    private String link;

    public String getLink() {
        return link;
    }
}
