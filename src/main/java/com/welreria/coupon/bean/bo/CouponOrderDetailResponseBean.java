/*
 * Models the reply of the order-detail call: the base response carries a DataBean for one order,
 * with price, quantity, payment and status fields and a list of CouponOrderItemsBean entries. Both
 * classes are Parcelable, and the order's parcel embeds its item list. Writing a DataBean
 * therefore also writes each item through the item's own writeToParcel, and reading it back goes
 * through the item's CREATOR. In each class the write and read sequences must stay in the same
 * order with matching types, and apart from that the accessors only pass values through.
 */
package com.welreria.coupon.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

import java.util.List;

public class CouponOrderDetailResponseBean extends CouponBaseResponseBean<CouponOrderDetailResponseBean.DataBean> {
    /**
     * Order-level fields. The price is a double, and its unit is kept as separate text in
     * orderPriceUnit.
     */
    public static class DataBean implements Parcelable {
        private String businessTypeNo;
        private String orderNo;
        private int orderId;
        private String payWay;
        private String orderPriceUnit;
        private String mobileNo;
        private String userId;
        private int orderQuantity;
        private String useStatus;
        private String payNo;
        private String businessNo;
        /**
         * A double, written and read with writeDouble and readDouble and never rounded anywhere in
         * this class.
         */
        private double orderPrice;
        /**
         * orderDate and expirationDate are longs, stored and parceled as given with no conversion.
         */
        private long orderDate;
        private long expirationDate;
        private String status;
        /**
         * Null until set. writeTypedList records a null list and createTypedArrayList returns null
         * for it, so null survives a parcel round trip instead of becoming an empty list.
         */
        private List<CouponOrderItemsBean> couponOrderItems;

        public String getBusinessTypeNo() {
            return businessTypeNo;
        }

        public void setBusinessTypeNo(String businessTypeNo) {
            this.businessTypeNo = businessTypeNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getOrderPriceUnit() {
            return orderPriceUnit;
        }

        public void setOrderPriceUnit(String orderPriceUnit) {
            this.orderPriceUnit = orderPriceUnit;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getOrderQuantity() {
            return orderQuantity;
        }

        public void setOrderQuantity(int orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public String getPayNo() {
            return payNo;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public String getBusinessNo() {
            return businessNo;
        }

        public void setBusinessNo(String businessNo) {
            this.businessNo = businessNo;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public long getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(long orderDate) {
            this.orderDate = orderDate;
        }

        public long getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(long expirationDate) {
            this.expirationDate = expirationDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the list object itself, so any change a caller makes to it is visible through
         * this bean.
         */
        public List<CouponOrderItemsBean> getCouponOrderItems() {
            return couponOrderItems;
        }

        /**
         * Stores the given list without copying it, so later changes to that list also show up
         * here.
         */
        public void setCouponOrderItems(List<CouponOrderItemsBean> couponOrderItems) {
            this.couponOrderItems = couponOrderItems;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the order fields in declaration order, with the item list last. The Parcel
         * constructor reads them back in exactly this order, and flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.businessTypeNo);
            dest.writeString(this.orderNo);
            dest.writeInt(this.orderId);
            dest.writeString(this.payWay);
            dest.writeString(this.orderPriceUnit);
            dest.writeString(this.mobileNo);
            dest.writeString(this.userId);
            dest.writeInt(this.orderQuantity);
            dest.writeString(this.useStatus);
            dest.writeString(this.payNo);
            dest.writeString(this.businessNo);
            dest.writeDouble(this.orderPrice);
            dest.writeLong(this.orderDate);
            dest.writeLong(this.expirationDate);
            dest.writeString(this.status);
            // Writes the list's size, or -1 for null, and then each item through its own
            // writeToParcel. No class name is stored, so the reader has to supply the item type.
            dest.writeTypedList(this.couponOrderItems);
        }

        /**
         * Leaves fields at their defaults: null for references and zero for numbers.
         */
        public DataBean() {
        }

        /**
         * Protected, so callers outside the package and its subclasses rebuild instances through
         * CREATOR.
         */
        protected DataBean(Parcel in) {
            this.businessTypeNo = in.readString();
            this.orderNo = in.readString();
            this.orderId = in.readInt();
            this.payWay = in.readString();
            this.orderPriceUnit = in.readString();
            this.mobileNo = in.readString();
            this.userId = in.readString();
            this.orderQuantity = in.readInt();
            this.useStatus = in.readString();
            this.payNo = in.readString();
            this.businessNo = in.readString();
            this.orderPrice = in.readDouble();
            this.orderDate = in.readLong();
            this.expirationDate = in.readLong();
            this.status = in.readString();
            // Must read with CouponOrderItemsBean.CREATOR to match writeTypedList, which stored no
            // class name. Each item is rebuilt by its own Parcel constructor.
            this.couponOrderItems = in.createTypedArrayList(CouponOrderItemsBean.CREATOR);
        }

        /**
         * Android looks this field up by name when it reads a DataBean from a Bundle or Intent. It
         * delegates to the protected constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One coupon entry within the order. Several fields share names with the coupon-detail
         * bean but not types. Here discountRate and discountMax are text, maxUseQuantity and
         * minUseAmount are ints, and faceValue is a double, so values cannot be copied between the
         * two beans without conversion.
         */
        public static class CouponOrderItemsBean implements Parcelable {
            private String couponInfoCode;
            /**
             * Kept as the text received, without the divide-by-ten formatting that the
             * coupon-detail bean applies to its rate.
             */
            private String discountRate;
            private String couponName;
            private String discountMax;
            private int orderId;
            private int orderItemId;
            private int couponQuantity;
            private int maxUseQuantity;
            private int couponId;
            private String couponPriceUnit;
            private String refundNo;
            private String couponType;
            private double faceValue;
            /**
             * The price is text, and its unit is held in couponPriceUnit.
             */
            private String couponPrice;
            private int minUseAmount;
            private String couponPhoto;
            private boolean isRefundable;
            /**
             * The getter keeps the field's full name, isRefundable(), while the setter drops the
             * is prefix.
             */
            public boolean isRefundable() {
                return isRefundable;
            }

            public void setRefundable(boolean refundable) {
                // Assigning without this. works because the parameter is named refundable, not
                // isRefundable.
                isRefundable = refundable;
            }

            public String getCouponPhoto() {
                return couponPhoto;
            }

            public void setCouponPhoto(String couponPhoto) {
                this.couponPhoto = couponPhoto;
            }

            public String getCouponInfoCode() {
                return couponInfoCode;
            }

            public void setCouponInfoCode(String couponInfoCode) {
                this.couponInfoCode = couponInfoCode;
            }

            public String getDiscountRate() {
                return discountRate;
            }

            public void setDiscountRate(String discountRate) {
                this.discountRate = discountRate;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getDiscountMax() {
                return discountMax;
            }

            public void setDiscountMax(String discountMax) {
                this.discountMax = discountMax;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(int orderItemId) {
                this.orderItemId = orderItemId;
            }

            public int getCouponQuantity() {
                return couponQuantity;
            }

            public void setCouponQuantity(int couponQuantity) {
                this.couponQuantity = couponQuantity;
            }

            public int getMaxUseQuantity() {
                return maxUseQuantity;
            }

            public void setMaxUseQuantity(int maxUseQuantity) {
                this.maxUseQuantity = maxUseQuantity;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public String getCouponPriceUnit() {
                return couponPriceUnit;
            }

            public void setCouponPriceUnit(String couponPriceUnit) {
                this.couponPriceUnit = couponPriceUnit;
            }

            public String getRefundNo() {
                return refundNo;
            }

            public void setRefundNo(String refundNo) {
                this.refundNo = refundNo;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public double getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(double faceValue) {
                this.faceValue = faceValue;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }

            public int getMinUseAmount() {
                return minUseAmount;
            }

            public void setMinUseAmount(int minUseAmount) {
                this.minUseAmount = minUseAmount;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Called once per item by the order's writeTypedList, so everything written here sits
             * nested inside the order's parcel. Fields go out in declaration order, and flags is
             * not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.couponInfoCode);
                dest.writeString(this.discountRate);
                dest.writeString(this.couponName);
                dest.writeString(this.discountMax);
                dest.writeInt(this.orderId);
                dest.writeInt(this.orderItemId);
                dest.writeInt(this.couponQuantity);
                dest.writeInt(this.maxUseQuantity);
                dest.writeInt(this.couponId);
                dest.writeString(this.couponPriceUnit);
                dest.writeString(this.refundNo);
                dest.writeString(this.couponType);
                // faceValue is the only double among the item's fields, so writeDouble and
                // readDouble have to line up at this position.
                dest.writeDouble(this.faceValue);
                dest.writeString(this.couponPrice);
                dest.writeInt(this.minUseAmount);
                dest.writeString(this.couponPhoto);
                // Writes 1 for true and 0 for false; the reader treats any nonzero byte as true.
                dest.writeByte(this.isRefundable ? (byte) 1 : (byte) 0);
            }

            /**
             * Leaves fields at their defaults: null for references, zero for numbers and false for
             * isRefundable.
             */
            public CouponOrderItemsBean() {
            }

            /**
             * Reads back in writeToParcel's order: strings and ints, then faceValue as a double,
             * couponPrice, minUseAmount, the photo and the refundable flag.
             */
            protected CouponOrderItemsBean(Parcel in) {
                this.couponInfoCode = in.readString();
                this.discountRate = in.readString();
                this.couponName = in.readString();
                this.discountMax = in.readString();
                this.orderId = in.readInt();
                this.orderItemId = in.readInt();
                this.couponQuantity = in.readInt();
                this.maxUseQuantity = in.readInt();
                this.couponId = in.readInt();
                this.couponPriceUnit = in.readString();
                this.refundNo = in.readString();
                this.couponType = in.readString();
                this.faceValue = in.readDouble();
                this.couponPrice = in.readString();
                this.minUseAmount = in.readInt();
                this.couponPhoto = in.readString();
                this.isRefundable = in.readByte() != 0;
            }

            /**
             * The order's Parcel constructor passes this to createTypedArrayList. Android also
             * finds it by name when an item is parceled on its own.
             */
            public static final Creator<CouponOrderItemsBean> CREATOR = new Creator<CouponOrderItemsBean>() {
                @Override
                public CouponOrderItemsBean createFromParcel(Parcel source) {
                    return new CouponOrderItemsBean(source);
                }

                @Override
                public CouponOrderItemsBean[] newArray(int size) {
                    return new CouponOrderItemsBean[size];
                }
            };
        }
    }
}
