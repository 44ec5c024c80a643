/*
 * Models a coupon detail response: the outer class only binds the shared response base type to its
 * nested DataBean, which carries the coupon's fields behind plain getters and setters. DataBean is
 * Parcelable so one coupon can travel between Android components. writeToParcel and the Parcel
 * constructor walk the fields in one shared sequence, and CREATOR is how the platform reaches that
 * constructor. getDiscountRate is the only accessor that derives its result, turning the stored
 * rate into display text instead of returning the field.
 */
package com.welreria.coupon.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

/**
 * <pre>
 *     desc   : 我的优惠券实体
 * </pre>
 */

public class MyCouponItemDetailResponseBean extends CouponBaseResponseBean<MyCouponItemDetailResponseBean.DataBean> {


    /**
     * Parcelable payload of a coupon detail response. Every field is written in writeToParcel, so
     * a copy rebuilt from a Parcel holds the same values.
     */
    public static class DataBean implements Parcelable {
        private String status;// ACTIVATE:可供使用、USED:已经使用、PROCESSING:退款中、EXPIRED:已经过期
        private String sellingFrom; //( string, optional): 卖家
        private String sellingPriceUnit;// (string, optional): 售卖价格货币单位，取值： CNY-人民币
        private String sellingPrice;//(integer, optional): 售卖价格，实际售卖价格再*100,
        private int validDays;//(integer, optional): 优惠券面值有效期天数,
        /**
         * Boxed Double so an absent rate stays null; getDiscountRate maps null to an empty string,
         * and writeToParcel uses writeValue so the null survives a round trip through a Parcel.
         */
        private Double discountRate;//(number, optional): 折扣率,
        private String couponName;//(string, optional): 优惠券名称,
        private String forStore;//(string, optional): 优惠券适用门店,
        private int couponItemId;//(integer, optional): 优惠券项条目ID,项条目ID,
        private int discountMax;//(number, optional): 最多减免,
        private String maxUseQuantity;//(string, optional): 最大使用数量,
        private String description;//(string, optional): 优惠券描述,
        /**
         * Primitive long, so an absent start time is 0 rather than null; validTo and createDate
         * behave the same way, and nothing here checks that validFrom comes before validTo.
         */
        private long validFrom;//(integer, optional): 有效期开始时间（时间戳）,
        private String mobileNo;//(string, optional): 用户手机号,
        private int couponId;//(number, optional): 优惠券ID,
        private String userId;//(string, optional): 用户ID,
        private String forCommodityType;//(string, optional): 优惠券适用商品类型,
        private String forItem;//(string, optional): 优惠券适用商品,
        private String couponType;//(string, optional): 优惠券类型 FIXED： 固定面额优惠券 FOLLOW:跟随商品面额,
        private String faceValue;//(string, optional): 优惠券面额,
        /**
         * Reached through isIsRefund and setIsRefund rather than the usual isRefund pair, and
         * parcelled as a single byte, 1 for true and 0 for false.
         */
        private boolean isRefund;//(boolean, optional): 是否退款中,
        private String couponPhoto;//(string, optional): 优惠券图片,
        private String businessType;//(string, optional): 优惠券业务类型: NORMAL：普通券 ，TEST_DRIVE：试驾券
        private String couponCode;//(string, optional): 优惠券编码,
        private String minUseAmount;//(number, optional): 最低使用金额,
        private long validTo;//(integer, optional): 有效期结束时间（时间戳）,
        private long createDate;//(integer, optional): 起效时间（时间戳）,
        /**
         * Primitive int, so a balance the response leaves out reads as 0, the same as a real
         * balance of zero.
         */
        private int couponBalance;//(number, optional): 优惠券余量,
        private String couponInfoCode;//(string, optional): 优惠券信息编号,
        private String platForm;//":"T-BOX,微信,支付宝",//判断是否适用该券的使用渠道
        private String couponItemUrl;//:"",//优惠券外链url
        private String online;//" ,优惠券线上适用范围,
        private String couponItemInfo;//: "",//优惠券说明
        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getCouponItemUrl() {
            return couponItemUrl;
        }

        public void setCouponItemUrl(String couponItemUrl) {
            this.couponItemUrl = couponItemUrl;
        }

        public String getPlatForm() {
            return platForm;
        }

        public void setPlatForm(String platForm) {
            this.platForm = platForm;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getCouponBalance() {
            return couponBalance;
        }

        public void setCouponBalance(int couponBalance) {
            this.couponBalance = couponBalance;
        }

        public String getSellingFrom() {
            return sellingFrom;
        }

        public void setSellingFrom(String sellingFrom) {
            this.sellingFrom = sellingFrom;
        }

        public String getCouponInfoCode() {
            return couponInfoCode;
        }

        public void setCouponInfoCode(String couponInfoCode) {
            this.couponInfoCode = couponInfoCode;
        }

        public String getSellingPriceUnit() {
            return sellingPriceUnit;
        }

        public void setSellingPriceUnit(String sellingPriceUnit) {
            this.sellingPriceUnit = sellingPriceUnit;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }

        /**
         * Returns display text, not the stored number: the rate is divided by 10, rounded to two
         * decimals and printed without a fraction when whole. Traces: 90.0 becomes 9.0, then "9";
         * 85.0 becomes 8.5, then "8.5"; 87.654 becomes 8.7654, rounded to "8.77". A null rate
         * gives an empty string, so this getter never returns null.
         */
        public String getDiscountRate() {
            if (discountRate == null) {
                return "";
            }
            double percent2 = (discountRate / 10.0d);
            // Formatting to "%.2f" and parsing back is what rounds the value. Locale.US keeps the
            // separator a dot; under a locale that writes a comma the text would be like "8,50",
            // and Double.parseDouble would throw NumberFormatException.
            Double parseDoubleString = Double.parseDouble(String.format(Locale.US, "%.2f", percent2));
            // A zero difference means the rounded value is whole, so the int form is printed
            // instead of the trailing ".0" of String.valueOf(Double), e.g. "9" rather than "9.0";
            // intValue truncates, which is exact only in this branch.
            if ((parseDoubleString.intValue() - parseDoubleString) == 0) {
                return String.valueOf(parseDoubleString.intValue());
            } else {
                // Prints the shortest text for the rounded double, so 8.50 shows as "8.5" and at
                // most two decimals remain.
                return String.valueOf(parseDoubleString);
            }
        }

        /**
         * Takes the raw Double while the getter hands back formatted text, so a value read from
         * getDiscountRate cannot be fed back here, and no getter exposes the raw rate.
         */
        public void setDiscountRate(Double discountRate) {
            this.discountRate = discountRate;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getForStore() {
            return forStore;
        }

        public void setForStore(String forStore) {
            this.forStore = forStore;
        }

        public int getCouponItemId() {
            return couponItemId;
        }

        public void setCouponItemId(int couponItemId) {
            this.couponItemId = couponItemId;
        }

        public int getDiscountMax() {
            return discountMax;
        }

        public void setDiscountMax(int discountMax) {
            this.discountMax = discountMax;
        }

        public String getMaxUseQuantity() {
            return maxUseQuantity;
        }

        public void setMaxUseQuantity(String maxUseQuantity) {
            this.maxUseQuantity = maxUseQuantity;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getValidFrom() {
            return validFrom;
        }

        public void setValidFrom(long validFrom) {
            this.validFrom = validFrom;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getForCommodityType() {
            return forCommodityType;
        }

        public void setForCommodityType(String forCommodityType) {
            this.forCommodityType = forCommodityType;
        }

        public String getForItem() {
            return forItem;
        }

        public void setForItem(String forItem) {
            this.forItem = forItem;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public boolean isIsRefund() {
            return isRefund;
        }

        public void setIsRefund(boolean refund) {
            isRefund = refund;
        }

        public String getCouponPhoto() {
            return couponPhoto;
        }

        public void setCouponPhoto(String couponPhoto) {
            this.couponPhoto = couponPhoto;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getMinUseAmount() {
            return minUseAmount;
        }

        public void setMinUseAmount(String minUseAmount) {
            this.minUseAmount = minUseAmount;
        }

        public long getValidTo() {
            return validTo;
        }

        public void setValidTo(long validTo) {
            this.validTo = validTo;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getCouponItemInfo() {
            return couponItemInfo;
        }

        public void setCouponItemInfo(String couponItemInfo) {
            this.couponItemInfo = couponItemInfo;
        }


        /**
         * Android finds this static field by name when reading the type from a Parcel;
         * createFromParcel delegates to the Parcel constructor and newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Leaves each field at its default (null, 0 or false) for callers that fill the bean
         * through setters.
         */
        public DataBean() {

        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the written fields is a file descriptor, the one content
            // kind this flag reports.
            return 0;
        }

        /**
         * Writes fields in a fixed sequence that differs from their declaration order. The Parcel
         * constructor reads them in exactly this sequence, so adding, removing or moving a line
         * here needs the same change there, or every later field is read from the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // writeValue tags the value with its type, which allows a null rate; writeDouble would
            // need a non-null value and would lose the difference between no rate and a rate of 0.
            parcel.writeValue(this.discountRate);
            parcel.writeString(this.couponName);
            parcel.writeString(this.forStore);
            parcel.writeInt(this.couponItemId);
            parcel.writeInt(this.discountMax);
            parcel.writeString(this.maxUseQuantity);
            parcel.writeString(this.description);
            parcel.writeLong(this.validFrom);
            parcel.writeString(this.mobileNo);
            parcel.writeInt(this.couponId);
            parcel.writeString(this.userId);
            parcel.writeString(this.forCommodityType);
            parcel.writeString(this.forItem);
            parcel.writeString(this.couponType);
            parcel.writeString(this.faceValue);
            parcel.writeByte((byte)(this.isRefund?1:0));
            parcel.writeString(this.couponPhoto);
            parcel.writeString(this.businessType);
            parcel.writeString(this.couponCode);
            parcel.writeString(this.minUseAmount);
            parcel.writeLong(this.validTo);
            parcel.writeLong(this.createDate);
            parcel.writeInt(this.validDays);
            parcel.writeString(this.sellingPrice);
            parcel.writeString(this.sellingPriceUnit);
            parcel.writeString(this.couponInfoCode);
            parcel.writeString(this.sellingFrom);
            parcel.writeInt(this.couponBalance);
            parcel.writeString(this.status);
            parcel.writeString(this.platForm);
            parcel.writeString(this.couponItemUrl);
            parcel.writeString(this.online);
            // couponItemInfo is the last field written, so a field appended after it must also be
            // read last in the constructor.
            parcel.writeString(this.couponItemInfo);
        }

        /**
         * Rebuilds a DataBean from bytes produced by writeToParcel; a Parcel carries no field
         * names, so each read is matched to its write only by position.
         */
        protected DataBean(Parcel parcel) {
            // readValue returns an Object that is cast to Double; the class loader lets Parcel
            // resolve the tagged type, and a null written by writeValue comes back as null.
            this.discountRate = (Double) parcel.readValue(Double.class.getClassLoader());
            this.couponName = parcel.readString();
            this.forStore = parcel.readString();
            this.couponItemId = parcel.readInt();
            this.discountMax = parcel.readInt();
            this.maxUseQuantity = parcel.readString();
            this.description = parcel.readString();
            this.validFrom = parcel.readLong();
            this.mobileNo = parcel.readString();
            this.couponId = parcel.readInt();
            this.userId = parcel.readString();
            this.forCommodityType = parcel.readString();
            this.forItem = parcel.readString();
            this.couponType = parcel.readString();
            this.faceValue = parcel.readString();
            // Any non-zero byte reads as true, which reverses the 1 or 0 written for isRefund.
            this.isRefund = parcel.readByte()!=0;
            this.couponPhoto = parcel.readString();
            this.businessType = parcel.readString();
            this.couponCode = parcel.readString();
            this.minUseAmount = parcel.readString();
            this.validTo = parcel.readLong();
            this.createDate = parcel.readLong();
            // validDays is read here, well after the other ints, because writeToParcel writes it
            // at this position.
            this.validDays = parcel.readInt();
            this.sellingPrice = parcel.readString();
            this.sellingPriceUnit = parcel.readString();
            this.couponInfoCode = parcel.readString();
            this.sellingFrom = parcel.readString();
            this.couponBalance = parcel.readInt();
            this.status = parcel.readString();
            this.platForm = parcel.readString();
            this.couponItemUrl = parcel.readString();
            this.online = parcel.readString();
            this.couponItemInfo = parcel.readString();
        }
    }
}
