/*
 * Models the third-party order list response: per-status counters plus a list of orders, each with
 * its goods lines. JSON deserialization fills the nested DataBean, OrdersBean and OrderGoodsBean
 * through plain fields, and the getters and setters pass values through without checks or
 * conversion. Prices, amounts and the total quantity arrive as strings and stay that way. Many
 * fields are typed Object, so they hold whatever JSON value the server sends. Every class in the
 * chain implements Serializable, so a whole response or a single order can go through Java
 * serialization.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The payload type is DataBean, a single object rather than a list. This class binds that type and
 * adds Serializable.
 */
public class OrderListResponseBean extends OrderBaseResponseBean<OrderListResponseBean.DataBean> implements Serializable{

    /**
     * A counter the response omits stays at its Java default of 0, so callers cannot tell an
     * absent count from a real zero.
     */
    public static class DataBean implements Serializable{

        private int unpaidCount;
        private int unevaluatedCount;
        private int processingCount;
        /**
         * Null when the response has no orders key, so iterating callers need a null check. An
         * empty JSON array yields an empty list.
         */
        private List<OrdersBean> orders;


        public int getUnpaidCount() {
            return unpaidCount;
        }

        public void setUnpaidCount(int unpaidCount) {
            this.unpaidCount = unpaidCount;
        }

        public int getUnevaluatedCount() {
            return unevaluatedCount;
        }

        public void setUnevaluatedCount(int unevaluatedCount) {
            this.unevaluatedCount = unevaluatedCount;
        }

        public int getProcessingCount() {
            return processingCount;
        }

        public void setProcessingCount(int processingCount) {
            this.processingCount = processingCount;
        }


        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * One order row. price, orderAmount, points and totalQuantity are Strings and must be
         * parsed before arithmetic. buyerId is a long, and isShowPayButton and isShow are
         * primitives that read false and 0 when absent. Each nested class holds only fields the
         * same serialization can handle; a field of a non-Serializable type holding a value would
         * make Java serialization throw NotSerializableException.
         */
        public static class OrdersBean implements Serializable{

            private String storeName;
            private String orderStatus;
            private String price;
            /**
             * This and the other Object-typed fields take whatever JSON shape arrives. A caller
             * casting one to String gets ClassCastException if the server sent a number, an array
             * or an object there.
             */
            private Object url;
            private String payStatus;
            private String businessOrderId;
            private Object orderSpecList;
            private String orderAmount;
            /**
             * A long, so numeric ids beyond int range still fit. A non-numeric value in the JSON
             * makes deserialization of the whole response fail.
             */
            private long buyerId;
            private Object postage;
            private Object buyerName;
            private String payOnlineOffline;
            private String dealType;
            private String addTime;
            private String businessTitle;
            private Object isFree;
            private String orderCatId;
            private String payId;
            private Object goodsAmount;
            private List<OrderGoodsBean> orderGoods;
            private String businessStatus;
            private String comments;
            private String storeId;
            private String totalQuantity;
            private Object storeTel;
            /**
             * Primitive, so an omitted key leaves false rather than null.
             */
            private boolean isShowPayButton;
            private String uoId;
            private Object icon;
            private String postscript;
            private String remark;
            private String busineesCatId;
            /**
             * Set independently of orderStatus; nothing here keeps the label and the code
             * consistent.
             */
            private String orderStatusName;

            //当前的变量的显示状态（1:需要显示这里的内容，0: 需要隐藏这里的内容）
            private int isShow;
            private Object vendorCode;
            private Object vin;
            private String companyCode;
            private Object evaluateTag;
            private String points;

            public String getBusineesCatId() {
                return busineesCatId;
            }

            public void setBusineesCatId(String busineesCatId) {
                this.busineesCatId = busineesCatId;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getPostscript() {
                return postscript;
            }

            public void setPostscript(String postscript) {
                this.postscript = postscript;
            }

            public Object getGoodsAmount() {
                return goodsAmount;
            }

            public void setGoodsAmount(Object goodsAmount) {
                this.goodsAmount = goodsAmount;
            }

            public Object getOrderSpecList() {
                return orderSpecList;
            }

            public void setOrderSpecList(Object orderSpecList) {
                this.orderSpecList = orderSpecList;
            }

            public Object getIcon() {
                return icon;
            }

            public void setIcon(Object icon) {
                this.icon = icon;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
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

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            /**
             * Returns false when the response omitted the flag.
             */
            public boolean isIsShowPayButton() {
                return isShowPayButton;
            }

            public void setIsShowPayButton(boolean isShowPayButton) {
                this.isShowPayButton = isShowPayButton;
            }

            /**
             * Returns the raw server string with no parsing, rounding or formatting. Any sum or
             * comparison needs an explicit parse.
             */
            public String getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            /**
             * Unlike OrderGoodsBean.quantity, this total is a String. Comparing it with summed
             * goods quantities needs a parse, and nothing here checks that the two agree.
             */
            public String getTotalQuantity() {
                return totalQuantity;
            }

            public void setTotalQuantity(String totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            public Object getEvaluateTag() {
                return evaluateTag;
            }

            public void setEvaluateTag(Object evaluateTag) {
                this.evaluateTag = evaluateTag;
            }

            public String getBusinessOrderId() {
                return businessOrderId;
            }

            public void setBusinessOrderId(String businessOrderId) {
                this.businessOrderId = businessOrderId;
            }

            public Object getIsFree() {
                return isFree;
            }

            public void setIsFree(Object isFree) {
                this.isFree = isFree;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }


            public String getBusinessTitle() {
                return businessTitle;
            }

            public void setBusinessTitle(String businessTitle) {
                this.businessTitle = businessTitle;
            }

            public String getPayOnlineOffline() {
                return payOnlineOffline;
            }

            public void setPayOnlineOffline(String payOnlineOffline) {
                this.payOnlineOffline = payOnlineOffline;
            }

            public Object getVin() {
                return vin;
            }

            public void setVin(Object vin) {
                this.vin = vin;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getCompanyCode() {
                return companyCode;
            }

            public void setCompanyCode(String companyCode) {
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

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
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


            public String getDealType() {
                return dealType;
            }

            public void setDealType(String dealType) {
                this.dealType = dealType;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public Object getBuyerName() {
                return buyerName;
            }

            public void setBuyerName(Object buyerName) {
                this.buyerName = buyerName;
            }

            /**
             * A nested JSON object in this position comes back as a Map rather than a String.
             * Check the type with instanceof before using it as a link.
             */
            public Object getUrl() {
                return url;
            }

            public void setUrl(Object url) {
                this.url = url;
            }

            /**
             * Returns 0 when the key was absent, which under the field's own convention means the
             * content is hidden.
             */
            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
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

            public String getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            /**
             * Returns the stored list itself, not a copy, so a caller that modifies it changes
             * this order's goods. Null when the key was absent.
             */
            public List<OrderGoodsBean> getOrderGoods() {
                return orderGoods;
            }

            public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
                this.orderGoods = orderGoods;
            }

            /**
             * One goods line of an order. quantity is an int that defaults to 0 when absent, while
             * goodsPrice stays a string.
             */
            public static class OrderGoodsBean implements Serializable{

                private String goodsName;
                private String goodsPrice;
                private Object goodsDesc;
                private int quantity;
                private String goodsUrl;
                private String goodsId;
                private String unit;
                /**
                 * Each entry is one spec string as sent. The list is null when the key is missing,
                 * so check before joining or iterating.
                 */
                private List<String> goodsSpecs;

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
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

                public Object getGoodsDesc() {
                    return goodsDesc;
                }

                public void setGoodsDesc(Object goodsDesc) {
                    this.goodsDesc = goodsDesc;
                }

                public List<String> getGoodsSpecs() {
                    return goodsSpecs;
                }

                /**
                 * Stores the given reference, so later changes to the caller's list show through
                 * this bean.
                 */
                public void setGoodsSpecs(List<String> goodsSpecs) {
                    this.goodsSpecs = goodsSpecs;
                }
            }
        }

    }
}
