/*
 * Carries one order's details as the typed payload of a response: a flat DataBean of order, store,
 * payment and status fields plus a list of nested SpecificationBean name/value pairs. Each field
 * has a plain getter and setter, except discountPrice, which is a public field with neither.
 * discountCards and coupons are typed Object, and their runtime type is left to the reader.
 * Setters store references as given, so the specification list is shared with whoever passed it
 * in.
 */
package com.welreria.vehicle.dataflow.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

public class OrderDetailResponseBean extends BaseResponseBean<OrderDetailResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {
        private String business_title;
        /**
         * Price is a String, so any arithmetic with discountPrice needs both parsed first.
         */
        private String price;
        private String icon;
        /**
         * Public and without accessors, so it is read and written directly, unlike every other
         * field here.
         */
        public String discountPrice;
        private String create_time;
        private String uoId;
        private String store_name;
        private String payOrderId;
        /**
         * Typed Object, so any assigned value is kept and a reader must check its runtime type
         * before use; coupons works the same way.
         */
        private Object discountCards;

        private String postscript;
        private Object coupons;
        private String order_cat_id;
        /**
         * status_id and order_cat_id are Strings, so comparisons against codes must use equals
         * rather than ==.
         */
        private String status_id;
        private String payTime;

        private List<SpecificationBean> specification;

        public String getBusiness_title() {
            return business_title;
        }

        public String getPrice() {
            return price;
        }

        public String getIcon() {
            return icon;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUoId() {
            return uoId;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public Object getDiscountCards() {
            return discountCards;
        }

        public String getPostscript() {
            return postscript;
        }

        public Object getCoupons() {
            return coupons;
        }

        public String getOrder_cat_id() {
            return order_cat_id;
        }

        public String getStatus_id() {
            return status_id;
        }

        public String getPayTime() {
            return payTime;
        }

        public List<SpecificationBean> getSpecification() {
            return specification;
        }

        public void setBusiness_title(String business_title) {
            this.business_title = business_title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUoId(String uoId) {
            this.uoId = uoId;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public void setDiscountCards(Object discountCards) {
            this.discountCards = discountCards;
        }

        public void setPostscript(String postscript) {
            this.postscript = postscript;
        }

        public void setCoupons(Object coupons) {
            this.coupons = coupons;
        }

        public void setOrder_cat_id(String order_cat_id) {
            this.order_cat_id = order_cat_id;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setSpecification(List<SpecificationBean> specification) {
            this.specification = specification;
        }

        /**
         * Nested inside DataBean rather than the outer class, so it is referenced as
         * OrderDetailResponseBean.DataBean.SpecificationBean and is a different type from
         * FlowBean.SpecificationBean, despite having the same two fields.
         */
        public static class SpecificationBean implements IKeepBean {

            private String spec_value;
            private String spec_name;

            public String getSpec_value() {
                return spec_value;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_value(String spec_value) {
                this.spec_value = spec_value;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }
        }
    }
}
