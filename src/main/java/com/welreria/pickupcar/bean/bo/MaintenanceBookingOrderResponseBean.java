/*
 * Plain data holder for a list of booking orders, each with optional nested order and dealer
 * objects. Every class here only stores and returns values: setters assign the reference they are
 * given, getters return it, and nothing is validated, copied or derived. Fields that are never
 * filled stay at Java defaults, null for objects and 0 or 0.0 for numbers. Callers must null-check
 * the list, the nested beans and every Object or String field before use.
 */
package com.welreria.pickupcar.bean.bo;

import java.util.List;

public class MaintenanceBookingOrderResponseBean {

    /**
     * Top-level list of orders. Unlike every other field here, its name starts with a capital
     * letter, so any mapper that matches keys to field names needs the key spelled BookingOrder.
     * Bean-property mappers instead see the accessor pair as bookingOrder. Null until set.
     */
    private List<BookingOrderBean> BookingOrder;


    /**
     * Returns the stored list or null; it may also be empty, so code that takes the first order
     * must check both.
     */
    public List<BookingOrderBean> getBookingOrder() {
        return BookingOrder;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getBookingOrder.
     */
    public void setBookingOrder(List<BookingOrderBean> BookingOrder) {
        this.BookingOrder = BookingOrder;
    }

    /**
     * One order record. It holds several identifiers of different types side by side: the int id,
     * the String bookingOrderId and uniOrderId, and the nested padcOrder's own ids. None of the
     * accessors links or checks them against each other.
     */
    public static class BookingOrderBean {

        /**
         * Nested object, null when the order carries none; check for null before reaching its
         * fields.
         */
        private PadcOrderBean padcOrder;
        /**
         * Plain int, so an absent value and a value of 0 look the same after deserialization.
         */
        private int padcType;
        /**
         * Declared as Object, like several fields below. The runtime class is whatever the
         * deserializer built, so callers must cast and null-check before use.
         */
        private Object asType;
        private Object confirmTime;
        /**
         * Amounts in this class are doubles, so decimal values are held approximately; for
         * example, 0.1 + 0.2 evaluates to 0.30000000000000004. This matters when amounts are
         * summed, compared or printed.
         */
        private double couponAmount;
        private String couponCode;
        /**
         * The only long field in the class. The other time-like fields such as finishTime, payTime
         * and startTime are Strings, while confirmTime and projectTime are Object, so each needs
         * its own handling.
         */
        private long createDate;
        /**
         * String code kept apart from the nested dealerInfoDto; nothing here checks that the two
         * refer to the same dealer.
         */
        private String dealerCode;
        private DealerInfoDtoBean dealerInfoDto;
        private double discount;
        private String finishTime;
        /**
         * Numeric id as int, distinct from the String identifiers bookingOrderId and uniOrderId
         * declared further down.
         */
        private int id;
        /**
         * Held as int rather than boolean; its default is 0 when unset, and no accessor maps it to
         * true or false.
         */
        private int isVip;
        /**
         * Object here, while DealerInfoDtoBean declares a field of the same name as String; the
         * two are separate values.
         */
        private Object managerName;
        private Object managerPhone;
        private String model;
        private String name;
        /**
         * Status kept as a String; this class defines no set of allowed values and accepts any
         * text, including null.
         */
        private String orderStatus;
        /**
         * payMethod and payTime are free Strings; this class attaches no meaning to their content.
         */
        private String payMethod;
        private String payTime;
        private Object projectTime;
        /**
         * reservationDate and reservationPeriod are separate Strings that are neither parsed nor
         * checked here.
         */
        private String reservationDate;
        private String reservationPeriod;
        private String reservationServiceType;
        /**
         * An int, unlike the String reservationServiceType; the two are independent fields.
         */
        private int reservationType;
        private String startTime;
        private String tel;
        private double totalAmount;
        /**
         * String identifier, separate from id and bookingOrderId; all three are set independently.
         */
        private String uniOrderId;
        /**
         * Plain String with no length or format check in this class.
         */
        private String vinNo;
        /**
         * Object, so it is kept in whatever form the deserializer built, with no typed view;
         * callers must cast it.
         */
        private Object serviceCostDtos;
        private String bookingOrderId;
        private String addComment;
        /**
         * An int that defaults to 0 when unset, so 0 can't be told apart from a missing value.
         */
        private int mileage;
        private String installType;
        private String invoice;
        private Object owner;
        private Object vehicleDto;
        private Object reservationServiceItemDtos;
        /**
         * laborCost, partsTotalAmount and actualTotalAmount are stored independently of
         * totalAmount, couponAmount and discount. No accessor computes one from the others, so
         * their consistency rests on the data source.
         */
        private double laborCost;
        private double partsTotalAmount;
        private double actualTotalAmount;
        private String licenseNo;
        /**
         * Object, like owner and vehicleDto; cast only after a null check.
         */
        private Object postage;

        /**
         * The accessors below follow the plain get/set pattern; each returns or replaces its field
         * with no conversion.
         */
        public String getBookingOrderId() {
            return bookingOrderId;
        }

        public void setBookingOrderId(String bookingOrderId) {
            this.bookingOrderId = bookingOrderId;
        }

        public String getAddComment() {
            return addComment;
        }

        public void setAddComment(String addComment) {
            this.addComment = addComment;
        }

        public int getMileage() {
            return mileage;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }

        public String getInstallType() {
            return installType;
        }

        public void setInstallType(String installType) {
            this.installType = installType;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public Object getOwner() {
            return owner;
        }

        public void setOwner(Object owner) {
            this.owner = owner;
        }

        public Object getVehicleDto() {
            return vehicleDto;
        }

        public void setVehicleDto(Object vehicleDto) {
            this.vehicleDto = vehicleDto;
        }

        public Object getReservationServiceItemDtos() {
            return reservationServiceItemDtos;
        }

        public void setReservationServiceItemDtos(Object reservationServiceItemDtos) {
            this.reservationServiceItemDtos = reservationServiceItemDtos;
        }

        public double getLaborCost() {
            return laborCost;
        }

        public void setLaborCost(double laborCost) {
            this.laborCost = laborCost;
        }

        public double getPartsTotalAmount() {
            return partsTotalAmount;
        }

        public void setPartsTotalAmount(double partsTotalAmount) {
            this.partsTotalAmount = partsTotalAmount;
        }

        public double getActualTotalAmount() {
            return actualTotalAmount;
        }

        public void setActualTotalAmount(double actualTotalAmount) {
            this.actualTotalAmount = actualTotalAmount;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public Object getPostage() {
            return postage;
        }

        public void setPostage(Object postage) {
            this.postage = postage;
        }

        public PadcOrderBean getPadcOrder() {
            return padcOrder;
        }

        public void setPadcOrder(PadcOrderBean padcOrder) {
            this.padcOrder = padcOrder;
        }

        public int getPadcType() {
            return padcType;
        }

        public void setPadcType(int padcType) {
            this.padcType = padcType;
        }

        public Object getAsType() {
            return asType;
        }

        public void setAsType(Object asType) {
            this.asType = asType;
        }

        public Object getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(Object confirmTime) {
            this.confirmTime = confirmTime;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getDealerCode() {
            return dealerCode;
        }

        public void setDealerCode(String dealerCode) {
            this.dealerCode = dealerCode;
        }

        public DealerInfoDtoBean getDealerInfoDto() {
            return dealerInfoDto;
        }

        public void setDealerInfoDto(DealerInfoDtoBean dealerInfoDto) {
            this.dealerInfoDto = dealerInfoDto;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public Object getManagerName() {
            return managerName;
        }

        public void setManagerName(Object managerName) {
            this.managerName = managerName;
        }

        public Object getManagerPhone() {
            return managerPhone;
        }

        public void setManagerPhone(Object managerPhone) {
            this.managerPhone = managerPhone;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public Object getProjectTime() {
            return projectTime;
        }

        public void setProjectTime(Object projectTime) {
            this.projectTime = projectTime;
        }

        public String getReservationDate() {
            return reservationDate;
        }

        public void setReservationDate(String reservationDate) {
            this.reservationDate = reservationDate;
        }

        public String getReservationPeriod() {
            return reservationPeriod;
        }

        public void setReservationPeriod(String reservationPeriod) {
            this.reservationPeriod = reservationPeriod;
        }

        public String getReservationServiceType() {
            return reservationServiceType;
        }

        public void setReservationServiceType(String reservationServiceType) {
            this.reservationServiceType = reservationServiceType;
        }

        public int getReservationType() {
            return reservationType;
        }

        public void setReservationType(int reservationType) {
            this.reservationType = reservationType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getUniOrderId() {
            return uniOrderId;
        }

        public void setUniOrderId(String uniOrderId) {
            this.uniOrderId = uniOrderId;
        }

        public String getVinNo() {
            return vinNo;
        }

        public void setVinNo(String vinNo) {
            this.vinNo = vinNo;
        }

        public Object getServiceCostDtos() {
            return serviceCostDtos;
        }

        public void setServiceCostDtos(Object serviceCostDtos) {
            this.serviceCostDtos = serviceCostDtos;
        }


        /**
         * Nested order part holding two parallel sets of values, one prefixed send and one
         * prefixed get. The send ids are Strings while the get ids are Object, so the two sets are
         * read differently.
         */
        public static class PadcOrderBean {

            /**
             * The field name itself begins with get, which makes its accessors getGetOrderStatus
             * and setGetOrderStatus; a bean-property mapper names the property getOrderStatus.
             */
            private int getOrderStatus;
            private String maintenanceBookingOrderId;
            /**
             * An int status with default 0 when unset, like getOrderStatus and isWhole.
             */
            private int sendOrderStatus;
            /**
             * Held as int, not boolean; no accessor converts it.
             */
            private int isWhole;
            private String sendOrderId;
            private String sendOrderUid;
            /**
             * Object, while sendOrderId above is a String; cast only after a null check.
             */
            private Object getOrderId;
            private Object getOrderUid;

            public String getSendOrderId() {
                return sendOrderId;
            }

            public void setSendOrderId(String sendOrderId) {
                this.sendOrderId = sendOrderId;
            }

            public String getSendOrderUid() {
                return sendOrderUid;
            }

            public void setSendOrderUid(String sendOrderUid) {
                this.sendOrderUid = sendOrderUid;
            }

            public Object getGetOrderId() {
                return getOrderId;
            }

            public void setGetOrderId(Object getOrderId) {
                this.getOrderId = getOrderId;
            }

            public Object getGetOrderUid() {
                return getOrderUid;
            }

            public void setGetOrderUid(Object getOrderUid) {
                this.getOrderUid = getOrderUid;
            }

            /**
             * Returns the getOrderStatus field; the doubled get comes from the field name, not
             * from a nested lookup.
             */
            public int getGetOrderStatus() {
                return getOrderStatus;
            }

            public void setGetOrderStatus(int getOrderStatus) {
                this.getOrderStatus = getOrderStatus;
            }

            public String getMaintenanceBookingOrderId() {
                return maintenanceBookingOrderId;
            }

            public void setMaintenanceBookingOrderId(String maintenanceBookingOrderId) {
                this.maintenanceBookingOrderId = maintenanceBookingOrderId;
            }

            public int getSendOrderStatus() {
                return sendOrderStatus;
            }

            public void setSendOrderStatus(int sendOrderStatus) {
                this.sendOrderStatus = sendOrderStatus;
            }

            public int getIsWhole() {
                return isWhole;
            }

            public void setIsWhole(int isWhole) {
                this.isWhole = isWhole;
            }
        }

        /**
         * Dealer record nested in an order. Its numeric fields sort and ascStatus are doubles and
         * maintenanceBooking is an int. Many descriptive fields are Object, so only the String and
         * primitive fields can be used without a cast.
         */
        public static class DealerInfoDtoBean {

            private String supportBrand;
            /**
             * Coordinates are doubles; if unset, both stay 0.0, which can't be told apart from a
             * real 0.0 value, so no flag marks missing coordinates.
             */
            private double lat;
            private String businessHour;
            private String hotLine;
            private String managerTel;
            private String city;
            private Object serviceTypeTag;
            private String province;
            private String ascCode;
            private String dealerBrand;
            /**
             * The int id of the dealer record, separate from the String ascCode and supplierCode;
             * nothing here links them.
             */
            private int id;
            /**
             * String here, while the order's managerName is Object.
             */
            private String managerName;
            /**
             * A double, so an integer-valued source such as 3 reads back as 3.0. Converting it to
             * an int or comparing with == is exact only for exactly representable values.
             */
            private double sort;
            private String ascMailbox;
            private String ascName;
            private String ascFullname;
            /**
             * Object rather than a number, so any distance value needs a cast, and it is null when
             * absent.
             */
            private Object distance;
            private double lng;
            private String businessPhone;
            private Object businessScope;
            private Object button;
            private String companyAddress;
            private Object icon;
            private Object introduce;
            private Object logo;
            /**
             * The underscore in the field name carries into the accessors getPoi_pic and
             * setPoi_pic.
             */
            private Object poi_pic;
            private String region;
            private String supplierCode;
            /**
             * String, not boolean; no accessor parses it, so callers compare the text themselves.
             */
            private String supportPayOnline;
            private Object weight;
            /**
             * An int, defaulting to 0 when unset.
             */
            private int maintenanceBooking;
            private Object totalCount;
            private Object cityCode;
            private Object starLevel;
            /**
             * A double here, while the order's orderStatus is a String, so the two statuses can't
             * be compared directly.
             */
            private double ascStatus;

            /**
             * Accessors in this class return and assign fields directly, with no conversion of the
             * Object or String values.
             */
            public String getBusinessPhone() {
                return businessPhone;
            }

            public void setBusinessPhone(String businessPhone) {
                this.businessPhone = businessPhone;
            }

            public Object getBusinessScope() {
                return businessScope;
            }

            public void setBusinessScope(Object businessScope) {
                this.businessScope = businessScope;
            }

            public Object getButton() {
                return button;
            }

            public void setButton(Object button) {
                this.button = button;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public void setCompanyAddress(String companyAddress) {
                this.companyAddress = companyAddress;
            }

            public Object getIcon() {
                return icon;
            }

            public void setIcon(Object icon) {
                this.icon = icon;
            }

            public Object getIntroduce() {
                return introduce;
            }

            public void setIntroduce(Object introduce) {
                this.introduce = introduce;
            }

            public Object getLogo() {
                return logo;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public Object getPoi_pic() {
                return poi_pic;
            }

            public void setPoi_pic(Object poi_pic) {
                this.poi_pic = poi_pic;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public String getSupportPayOnline() {
                return supportPayOnline;
            }

            public void setSupportPayOnline(String supportPayOnline) {
                this.supportPayOnline = supportPayOnline;
            }

            public Object getWeight() {
                return weight;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            public int getMaintenanceBooking() {
                return maintenanceBooking;
            }

            public void setMaintenanceBooking(int maintenanceBooking) {
                this.maintenanceBooking = maintenanceBooking;
            }

            public Object getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(Object totalCount) {
                this.totalCount = totalCount;
            }

            public Object getCityCode() {
                return cityCode;
            }

            public void setCityCode(Object cityCode) {
                this.cityCode = cityCode;
            }

            public Object getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(Object starLevel) {
                this.starLevel = starLevel;
            }

            public double getAscStatus() {
                return ascStatus;
            }

            public void setAscStatus(double ascStatus) {
                this.ascStatus = ascStatus;
            }

            public String getSupportBrand() {
                return supportBrand;
            }

            public void setSupportBrand(String supportBrand) {
                this.supportBrand = supportBrand;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public String getBusinessHour() {
                return businessHour;
            }

            public void setBusinessHour(String businessHour) {
                this.businessHour = businessHour;
            }

            public String getHotLine() {
                return hotLine;
            }

            public void setHotLine(String hotLine) {
                this.hotLine = hotLine;
            }

            public String getManagerTel() {
                return managerTel;
            }

            public void setManagerTel(String managerTel) {
                this.managerTel = managerTel;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public Object getServiceTypeTag() {
                return serviceTypeTag;
            }

            public void setServiceTypeTag(Object serviceTypeTag) {
                this.serviceTypeTag = serviceTypeTag;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getAscCode() {
                return ascCode;
            }

            public void setAscCode(String ascCode) {
                this.ascCode = ascCode;
            }

            public String getDealerBrand() {
                return dealerBrand;
            }

            public void setDealerBrand(String dealerBrand) {
                this.dealerBrand = dealerBrand;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getManagerName() {
                return managerName;
            }

            public void setManagerName(String managerName) {
                this.managerName = managerName;
            }

            public double getSort() {
                return sort;
            }

            public void setSort(double sort) {
                this.sort = sort;
            }

            public String getAscMailbox() {
                return ascMailbox;
            }

            public void setAscMailbox(String ascMailbox) {
                this.ascMailbox = ascMailbox;
            }

            public String getAscName() {
                return ascName;
            }

            public void setAscName(String ascName) {
                this.ascName = ascName;
            }

            public String getAscFullname() {
                return ascFullname;
            }

            public void setAscFullname(String ascFullname) {
                this.ascFullname = ascFullname;
            }

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }

            /**
             * Paired with getLat, but the two are set independently, so one may be set while the
             * other stays 0.0.
             */
            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }


    }
}
