/*
 * Models the after-sale order list response, whose payload is a JSON array of entries rather than
 * a single object. Each DataBean entry describes one after-sale record with its goods, amounts
 * kept as strings, status code and status name, and order ids. Most fields go through getters and
 * setters, while orderCatId, uoId and asStatusName are public and are read or written directly.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Binding the base payload to List<DataBean> makes Gson expect an array at that position. A single
 * object there throws during deserialization instead of producing a one-entry list.
 */
public class RefundOrderResponseBean extends OrderBaseResponseBean<List<RefundOrderResponseBean.DataBean>>{



    public static class DataBean implements Serializable{

        private String amount;
        private int quantity;
        private String goodsId;
        /**
         * Typed Object, unlike the String asApplyDate, so it holds whatever JSON value arrives: a
         * string, a number or a nested object. Check its type before formatting it.
         */
        private Object refundApplyDate;
        private String dealType;
        private String asOrderId;
        private String asType;
        private String asApplyDate;
        private String goodsUrl;
        private String asStatus;
        private String price;
        private String unifyAsOrderId;
        private String goodsName;
        private String goodsDesc;
        /**
         * These three are public with no accessors, so callers read them directly. They still take
         * their values from JSON keys with the same names.
         */
        public String orderCatId;
        public String uoId;
        /**
         * 售后状态名称
         */
        public String asStatusName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * quantity is a primitive int, so an entry without it reads 0. amount and price are
         * strings and need parsing before arithmetic.
         */
        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public Object getRefundApplyDate() {
            return refundApplyDate;
        }

        public void setRefundApplyDate(Object refundApplyDate) {
            this.refundApplyDate = refundApplyDate;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getAsOrderId() {
            return asOrderId;
        }

        public void setAsOrderId(String asOrderId) {
            this.asOrderId = asOrderId;
        }

        public String getAsType() {
            return asType;
        }

        public void setAsType(String asType) {
            this.asType = asType;
        }

        public String getAsApplyDate() {
            return asApplyDate;
        }

        public void setAsApplyDate(String asApplyDate) {
            this.asApplyDate = asApplyDate;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getAsStatus() {
            return asStatus;
        }

        public void setAsStatus(String asStatus) {
            this.asStatus = asStatus;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnifyAsOrderId() {
            return unifyAsOrderId;
        }

        public void setUnifyAsOrderId(String unifyAsOrderId) {
            this.unifyAsOrderId = unifyAsOrderId;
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
    }
}
