/*
 * Serializable view model for one order in an order list, holding display strings, ids, store and
 * payment details, plus nested lists of spec rows and goods lines. Its state is set through
 * setters, or by direct assignment for the public fields comments, postscript, points and
 * isShowPayButton; nothing here is computed or checked. Because the class and both nested types
 * implement Serializable, a whole instance can be written with Java serialization. No
 * serialVersionUID is declared, so one is derived from the class structure, and adding or removing
 * members changes it.
 */
package com.welreria.order.bean.vo;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 订单实体
 */
public class OrderListViewData implements Serializable {
    private String orderStatusName;
    /**
     *订单总金额
     */
    private String orderAmount;
    /**
     * 订单评论内容
     */
    public String comments;
    /**
     * addTime is kept as a raw String; no date parsing or formatting happens in this class.
     */
    private String addTime;
    /**
     * orderStatus is separate from orderStatusName, and nothing here keeps the two consistent, so
     * a caller that changes one must set the other itself.
     */
    private String orderStatus;
    /**
     * Fields typed Object (remark here, and vendorCode, payType, companyCode, storeTel, buyerName
     * and postage below) carry no declared type. Readers must check and cast before use, and for
     * Java serialization the value held must itself be Serializable.
     */
    private Object remark;
    /**
     * This is a long primitive, so an unset buyer id reads as 0 rather than null.
     */
    private long buyerId;
    private Object vendorCode;
    /**
     * The total quantity is text, unlike the int quantity on each OrderGoodsBean, and nothing
     * derives one from the other.
     */
    private String totalQuantity;
    private Object payType;
    private String businessOrderId;
    private String businessTitle;
    /**
     * price and orderAmount are both Strings, so any sum or comparison needs parsing by the
     * caller.
     */
    private String price;
    private String vin;
    private String storeName;
    private Object companyCode;
    private String orderCatId;
    private String uoId;
    private Object storeTel;
    private String businessStatus;
    private String storeId;
    private String dealType;
    private Object buyerName;
    private Object postage;
    private String payId;
    private String payStatus;
    /**
     * Both lists stay null until their setters run. The getters return the stored list itself, so
     * changes made through that list reach this object.
     */
    private List<OrderSpecListBean> orderSpecList;
    private List<OrderGoodsBean> orderGoods;
    /**
     * postscript and points are public with no accessors, so they are read and written directly;
     * both start as null.
     */
    public String postscript,points;

    /**
     * This public flag has no setter or getter; as a boolean field it starts false until a caller
     * assigns it.
     */
    public boolean isShowPayButton;


    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
    /**
     * comments is also a public field, so this getter and direct field access read the same value.
     */
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public Object getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(Object vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Object getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(Object companyCode) {
        this.companyCode = companyCode;
    }

    public String getOrderCatId() {
        return orderCatId;
    }

    public void setOrderCatId(String orderCatId) {
        this.orderCatId = orderCatId;
    }

    public String getUoId() {
        return uoId;
    }

    public void setUoId(String uoId) {
        this.uoId = uoId;
    }

    public Object getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(Object storeTel) {
        this.storeTel = storeTel;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public Object getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(Object buyerName) {
        this.buyerName = buyerName;
    }

    public Object getPostage() {
        return postage;
    }

    public void setPostage(Object postage) {
        this.postage = postage;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public Object getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public List<OrderSpecListBean> getOrderSpecList() {
        return orderSpecList;
    }

    public void setOrderSpecList(List<OrderSpecListBean> orderSpecList) {
        this.orderSpecList = orderSpecList;
    }

    public List<OrderGoodsBean> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    /**
     * One spec row with a name, an Object-typed code and a value. specValue is a single String, so
     * a multi-item value stays one joined string, with no splitting here.
     */
    public static class OrderSpecListBean implements Serializable{
        /**
         * specName : 产品
         * specCode : null
         * specValue : R3,R4,R5
         */

        private String specName;
        private Object specCode;
        private String specValue;

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public Object getSpecCode() {
            return specCode;
        }

        public void setSpecCode(Object specCode) {
            this.specCode = specCode;
        }

        public String getSpecValue() {
            return specValue;
        }

        public void setSpecValue(String specValue) {
            this.specValue = specValue;
        }
    }

    /**
     * One goods line in the order. Ids and prices are Strings, so an amount such as "10.00" is
     * kept as text and any arithmetic needs parsing by the caller.
     */
    public static class OrderGoodsBean  implements Serializable{
        /**
         * goodsUrl : http://www.baidu.com
         * goodsId : GOODS_1812281012322
         * goodsPrice : 10.00
         * goodsName : 商品名称XXXX
         * goodsDesc : 商品描述XXXX
         */

        private String goodsUrl;
        private String goodsId;
        private String goodsPrice;
        /**
         * Each new goods line starts with unit "RMB" until setUnit replaces it; nothing else in
         * this class reads or changes it.
         */
        private String unit = "RMB";
        private String goodsName;
        private String goodsDesc;
        /**
         * This is an int, so an unset quantity reads 0.
         */
        private int quantity;
        /**
         * This stays null until setGoodsSpecs runs, and getGoodsSpecs returns the stored list
         * itself rather than a copy.
         */
        private List<String> goodsSpecs;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }


        public List<String> getGoodsSpecs() {
            return goodsSpecs;
        }

        public void setGoodsSpecs(List<String> goodsSpecs) {
            this.goodsSpecs = goodsSpecs;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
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
