/*
 * Holds a goods listing response as a tree of nested beans. The inherited payload is a Data, which
 * carries one category id and name plus a list of GoodsBean. Each GoodsBean carries a list of
 * GoodsSpecBean, and each spec carries a list of SpecificationBean name/value pairs. Every class
 * here is a mutable holder whose setters store the given reference as is, so a list handed in is
 * shared with the caller rather than copied. The only logic is toString, which reads the inherited
 * data field and the nested Data's private fields directly.
 */
package com.welreria.vehicle.dataflow.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

public class FlowBean extends BaseResponseBean<FlowBean.Data> {
    /**
     * Payload of the response; any of its fields stays null until set, which is why toString
     * guards each one.
     */
    public static class Data implements IKeepBean {

        /**
         * Holds the list exactly as assigned; null stays null, and toString then prints
         * goods=null.
         */
        private List<GoodsBean> goods;
        /**
         * The double underscore is part of the name and is used the same way in the accessors and
         * in toString, so a rename must change all of them together.
         */
        private String goods_cat__name;
        private String goods_cat_id;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getGoods_cat__name() {
            return goods_cat__name;
        }

        public String getGoods_cat_id() {
            return goods_cat_id;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setGoods_cat__name(String goods_cat__name) {
            this.goods_cat__name = goods_cat__name;
        }

        public void setGoods_cat_id(String goods_cat_id) {
            this.goods_cat_id = goods_cat_id;
        }
    }

    /**
     * One goods item. categoryName, descriptionAVN, discount, discountPrice and price are typed
     * Object, so any value can be stored, and a reader must check the runtime type before treating
     * one as a number or string.
     */
    public static class GoodsBean implements IKeepBean {
        private String categoryId;
        private Object categoryName;
        private String default_gsid;
        private String description;
        private Object descriptionAVN;
        private Object discount;
        private Object discountPrice;
        private String goodsId;
        private List<GoodsSpecBean> goodsSpec;
        private String gversion;
        private List<String> imageUrl;
        private String name;
        private Object price;
        /**
         * Primitive int, so an unset store id reads as 0 rather than null.
         */
        private int storeId;

        public String getCategoryId() {
            return categoryId;
        }

        public Object getCategoryName() {
            return categoryName;
        }

        public String getDefault_gsid() {
            return default_gsid;
        }

        public String getDescription() {
            return description;
        }

        public Object getDescriptionAVN() {
            return descriptionAVN;
        }

        public Object getDiscount() {
            return discount;
        }

        public Object getDiscountPrice() {
            return discountPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public List<GoodsSpecBean> getGoodsSpec() {
            return goodsSpec;
        }

        public String getGversion() {
            return gversion;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public Object getPrice() {
            return price;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(Object categoryName) {
            this.categoryName = categoryName;
        }

        public void setDefault_gsid(String default_gsid) {
            this.default_gsid = default_gsid;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescriptionAVN(Object descriptionAVN) {
            this.descriptionAVN = descriptionAVN;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsSpec(List<GoodsSpecBean> goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public void setGversion(String gversion) {
            this.gversion = gversion;
        }

        public void setImageUrl(List<String> imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }
    }

    /**
     * One variant of a goods item; unlike GoodsBean, its price and discountPrice are Strings,
     * while discount stays Object.
     */
    public static class GoodsSpecBean implements IKeepBean {
        /**
         * Public field with no accessors, read and written directly; it starts as false on every
         * new instance.
         */
        public boolean isChecked;
        private Object discount;
        /**
         * Int rather than boolean, so an unset value reads as 0.
         */
        private int isOnShelf;
        private String spec_2;
        private String discountPrice;
        private String gsId;
        private String price;
        private String scope;
        private String description;
        private String spec_1;
        private List<SpecificationBean> specification;
        private List<String> imageUrl;
        /**
         * Unset type reads as 0, so a real 0 cannot be told apart from a missing value.
         */
        private int type;

        public Object getDiscount() {
            return discount;
        }

        public int getIsOnShelf() {
            return isOnShelf;
        }

        public String getSpec_2() {
            return spec_2;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getGsId() {
            return gsId;
        }

        public String getPrice() {
            return price;
        }

        public String getScope() {
            return scope;
        }

        public String getDescription() {
            return description;
        }

        public String getSpec_1() {
            return spec_1;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public void setIsOnShelf(int isOnShelf) {
            this.isOnShelf = isOnShelf;
        }

        public void setSpec_2(String spec_2) {
            this.spec_2 = spec_2;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setGsId(String gsId) {
            this.gsId = gsId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setSpec_1(String spec_1) {
            this.spec_1 = spec_1;
        }


        public List<SpecificationBean> getSpecification() {
            return specification;
        }

        public void setSpecification(List<SpecificationBean> specification) {
            this.specification = specification;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(List<String> imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Name/value pair for one spec attribute; it is a different type from
     * OrderDetailResponseBean's nested SpecificationBean, even though the two have the same
     * fields.
     */
    public static class SpecificationBean implements IKeepBean {
        private String spec_name;
        private String spec_value;

        public String getSpec_name() {
            return spec_name;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public void setSpec_value(String spec_value) {
            this.spec_value = spec_value;
        }
    }

    /**
     * Builds a summary from the inherited data field; when data is null each part prints as the
     * text null, so a fresh instance yields FlowBean{goods_cat__name='null', goods_cat_id='null',
     * goods=null}.
     */
    @Override
    public String toString() {
        // The goods list prints through List.toString, and GoodsBean does not override toString,
        // so each element appears in Object's default class@hash form. With non-null data but a
        // null category name, string concatenation still prints null inside the quotes.
        return "FlowBean{" +
                "goods_cat__name='" + (data != null ? data.goods_cat__name : "null") + '\'' +
                ", goods_cat_id='" + (data != null ? data.goods_cat_id : "null") + '\'' +
                ", goods=" + (data != null && data.goods != null ? data.goods.toString() : "null") +
                '}';
    }
}
