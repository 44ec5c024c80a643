/*
 * Mutable holder for one row of the refund list, with a getter and a setter for each field and no
 * logic between them. Every field except quantity is a String and starts null, while quantity is
 * an int and starts at 0. Nothing here derives one field from another, so amount is not computed
 * from price and quantity.
 */
package com.welreria.order.bean.vo;

/**
 * 售后订单列表一项的展示数据
 */
public class RefundListViewData {

    /**
     * The two ids are kept separately, and nothing here links asOrderId to unifyAsOrderId.
     */
    private String asOrderId;
    private String unifyAsOrderId;
    private String orderCatId;
    private String dealType;
    private String asStatusName;
    private String goodsName;
    private String goodsDesc;
    private String goodsUrl;
    /**
     * price and amount stay as text exactly as set, and this class neither parses nor formats
     * them.
     */
    private String price;
    /**
     * An unset quantity reads 0, not null.
     */
    private int quantity;
    private String amount;

    public String getAsOrderId() {
        return asOrderId;
    }

    public void setAsOrderId(String asOrderId) {
        this.asOrderId = asOrderId;
    }

    public String getUnifyAsOrderId() {
        return unifyAsOrderId;
    }

    public void setUnifyAsOrderId(String unifyAsOrderId) {
        this.unifyAsOrderId = unifyAsOrderId;
    }

    public String getOrderCatId() {
        return orderCatId;
    }

    public void setOrderCatId(String orderCatId) {
        this.orderCatId = orderCatId;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getAsStatusName() {
        return asStatusName;
    }

    public void setAsStatusName(String asStatusName) {
        this.asStatusName = asStatusName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
