/*
 * Holds a list of booking orders as plain data, where each order carries a nested dealer record
 * and a nested PadcOrderBean record. No method computes anything: every getter returns its field
 * as stored and every setter overwrites it, so values arrive only through the setters or through
 * reflection. The nested classes are static, so each can be created and filled without an
 * enclosing instance and linked afterwards. Primitive fields read 0 or 0.0 and reference fields
 * read null until set, so an unset number cannot be told apart from a real zero.
 */
package com.welreria.supervipservice.bean.bo;

import java.util.List;

public class SupPkgMaintenanceOrderResponseBean {


    /**
     * Starts null and is replaced by reference in the setter, so the caller and this object share
     * one list. A reader must check for null before iterating, since no order list exists until
     * one is set. The capital first letter is kept as declared, and a mapper that matches on field
     * names would look for that exact spelling.
     */
    private List<BookingOrderBean> BookingOrder;

    public List<BookingOrderBean> getBookingOrder() {
        return BookingOrder;
    }

    /**
     * Stores the given list without copying it, so later changes the caller makes to that list
     * also show through getBookingOrder.
     */
    public void setBookingOrder(List<BookingOrderBean> BookingOrder) {
        this.BookingOrder = BookingOrder;
    }

    /**
     * One order record. It is static, so it is instantiated without a
     * SupPkgMaintenanceOrderResponseBean and then added to the outer list.
     */
    public static class BookingOrderBean {

        /**
         * No method relates this to totalAmount, couponAmount, discount, laborCost or
         * partsTotalAmount. Each amount holds only what was set, so a caller that needs them to
         * agree must check that itself.
         */
        private double actualTotalAmount;
        private String addComment;
        /**
         * Typed Object, like confirmTime, managerName, managerPhone, owner, postage, projectTime,
         * vehicleDto and the two Dtos fields below. These hold whatever object was set, so a
         * reader must test the runtime type before casting, and each is null until set.
         */
        private Object asType;
        private String bookingOrderId;
        /**
         * Time values take three forms in this class: createDate is a long, finishTime, payTime,
         * startTime and reservationDate are Strings, and confirmTime and projectTime are Object.
         * No single parse step applies to all of them.
         */
        private Object confirmTime;
        private double couponAmount;
        private String couponCode;
        /**
         * A long, so unlike the int fields it holds values beyond 2147483647 without overflow; it
         * reads 0 until set.
         */
        private long createDate;
        private String dealerCode;
        /**
         * Null until set. getDealerInfoDto returns this same DealerInfoDtoBean instance, so
         * changes made through the returned object alter this order's dealer data.
         */
        private DealerInfoDtoBean dealerInfoDto;
        private double discount;
        private String finishTime;
        /**
         * Reads 0 when never set, so 0 cannot separate a missing id from a real one. It is
         * independent of bookingOrderId and uniOrderId, which are Strings and are not derived from
         * it.
         */
        private int id;
        private String installType;
        private String invoice;
        /**
         * An int rather than a boolean, so any int may be stored; nothing in this class limits it
         * to 0 or 1.
         */
        private int isVip;
        private double laborCost;
        private String licenseNo;
        /**
         * Typed Object here, while DealerInfoDtoBean.managerName is a String, so one cannot be
         * assigned to the other without a cast or conversion.
         */
        private Object managerName;
        private Object managerPhone;
        /**
         * An int, so it tops out at 2147483647 and reads 0 until set.
         */
        private int mileage;
        private String model;
        private String name;
        private String orderStatus;
        private Object owner;
        /**
         * Null until set. padcType beside it is a separate int, and no code here keeps the two
         * consistent, so a non-zero padcType does not guarantee that padcOrder is present.
         */
        private PadcOrderBean padcOrder;
        private int padcType;
        private double partsTotalAmount;
        private String payMethod;
        private String payTime;
        private Object postage;
        private Object projectTime;
        private String reservationDate;
        private String reservationPeriod;
        /**
         * Typed Object, like serviceCostDtos, so a collection stored here comes back as Object and
         * must be cast before it can be iterated. A null value means nothing was set.
         */
        private Object reservationServiceItemDtos;
        private String reservationServiceType;
        /**
         * An int, while reservationServiceType is a String. Both are set and read independently,
         * with no check tying one to the other.
         */
        private int reservationType;
        private Object serviceCostDtos;
        private String startTime;
        private String tel;
        private double totalAmount;
        private String uniOrderId;
        private Object vehicleDto;
        private String vinNo;

        public double getActualTotalAmount() {
            return actualTotalAmount;
        }

        public void setActualTotalAmount(double actualTotalAmount) {
            this.actualTotalAmount = actualTotalAmount;
        }

        public String getAddComment() {
            return addComment;
        }

        public void setAddComment(String addComment) {
            this.addComment = addComment;
        }

        public Object getAsType() {
            return asType;
        }

        public void setAsType(Object asType) {
            this.asType = asType;
        }

        public String getBookingOrderId() {
            return bookingOrderId;
        }

        public void setBookingOrderId(String bookingOrderId) {
            this.bookingOrderId = bookingOrderId;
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

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public double getLaborCost() {
            return laborCost;
        }

        public void setLaborCost(double laborCost) {
            this.laborCost = laborCost;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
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

        public int getMileage() {
            return mileage;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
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

        public Object getOwner() {
            return owner;
        }

        public void setOwner(Object owner) {
            this.owner = owner;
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

        public double getPartsTotalAmount() {
            return partsTotalAmount;
        }

        public void setPartsTotalAmount(double partsTotalAmount) {
            this.partsTotalAmount = partsTotalAmount;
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

        public Object getPostage() {
            return postage;
        }

        public void setPostage(Object postage) {
            this.postage = postage;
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

        public Object getReservationServiceItemDtos() {
            return reservationServiceItemDtos;
        }

        public void setReservationServiceItemDtos(Object reservationServiceItemDtos) {
            this.reservationServiceItemDtos = reservationServiceItemDtos;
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

        public Object getServiceCostDtos() {
            return serviceCostDtos;
        }

        public void setServiceCostDtos(Object serviceCostDtos) {
            this.serviceCostDtos = serviceCostDtos;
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

        public Object getVehicleDto() {
            return vehicleDto;
        }

        public void setVehicleDto(Object vehicleDto) {
            this.vehicleDto = vehicleDto;
        }

        public String getVinNo() {
            return vinNo;
        }

        public void setVinNo(String vinNo) {
            this.vinNo = vinNo;
        }

        /**
         * Dealer record for one order. It is static, so it can be built first and attached with
         * setDealerInfoDto.
         */
        public static class DealerInfoDtoBean {

            private String ascCode;
            private String ascFullname;
            private String ascMailbox;
            private String ascName;
            /**
             * A double rather than an int, so a status set as 1 reads back as 1.0, and
             * String.valueOf yields "1.0". Compare it numerically rather than as text.
             */
            private double ascStatus;
            private String businessHour;
            private String businessPhone;
            /**
             * Typed Object, like button, cityCode, distance, icon, introduce, logo, poi_pic,
             * serviceTypeTag, starLevel, totalCount and weight. Each holds whatever was set, is
             * null until then, and needs a runtime type check before it is cast.
             */
            private Object businessScope;
            private Object button;
            private String city;
            /**
             * Object while city beside it is a String, so the two cannot be compared or copied
             * into each other without conversion.
             */
            private Object cityCode;
            private String companyAddress;
            private String dealerBrand;
            private Object distance;
            private String hotLine;
            private Object icon;
            /**
             * Separate from BookingOrderBean.id; the two ints are not linked by any code here, and
             * both read 0 until set.
             */
            private int id;
            private Object introduce;
            /**
             * lat and lng both default to 0.0, which is a valid coordinate, so an unset location
             * cannot be told apart by value from one really at latitude 0, longitude 0.
             */
            private double lat;
            private double lng;
            private Object logo;
            /**
             * An int, not a boolean, so any value may be stored; it reads 0 until set.
             */
            private int maintenanceBooking;
            private String managerName;
            private String managerTel;
            /**
             * The underscore is kept in the accessor names getPoi_pic and setPoi_pic, so a tool
             * that derives property names from accessors sees a property named Poi_pic.
             */
            private Object poi_pic;
            private String province;
            private String region;
            private Object serviceTypeTag;
            /**
             * A double, so ordering by it uses floating-point comparison; it reads 0.0 until set.
             */
            private double sort;
            private Object starLevel;
            private String supplierCode;
            private String supportBrand;
            /**
             * Held as a String rather than a boolean, so any text may be stored, and a caller must
             * compare the text to decide.
             */
            private String supportPayOnline;
            private Object totalCount;
            private Object weight;

            public String getAscCode() {
                return ascCode;
            }

            public void setAscCode(String ascCode) {
                this.ascCode = ascCode;
            }

            public String getAscFullname() {
                return ascFullname;
            }

            public void setAscFullname(String ascFullname) {
                this.ascFullname = ascFullname;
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

            public double getAscStatus() {
                return ascStatus;
            }

            public void setAscStatus(double ascStatus) {
                this.ascStatus = ascStatus;
            }

            public String getBusinessHour() {
                return businessHour;
            }

            public void setBusinessHour(String businessHour) {
                this.businessHour = businessHour;
            }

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

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public Object getCityCode() {
                return cityCode;
            }

            public void setCityCode(Object cityCode) {
                this.cityCode = cityCode;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public void setCompanyAddress(String companyAddress) {
                this.companyAddress = companyAddress;
            }

            public String getDealerBrand() {
                return dealerBrand;
            }

            public void setDealerBrand(String dealerBrand) {
                this.dealerBrand = dealerBrand;
            }

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }

            public String getHotLine() {
                return hotLine;
            }

            public void setHotLine(String hotLine) {
                this.hotLine = hotLine;
            }

            public Object getIcon() {
                return icon;
            }

            public void setIcon(Object icon) {
                this.icon = icon;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getIntroduce() {
                return introduce;
            }

            public void setIntroduce(Object introduce) {
                this.introduce = introduce;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public Object getLogo() {
                return logo;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public int getMaintenanceBooking() {
                return maintenanceBooking;
            }

            public void setMaintenanceBooking(int maintenanceBooking) {
                this.maintenanceBooking = maintenanceBooking;
            }

            public String getManagerName() {
                return managerName;
            }

            public void setManagerName(String managerName) {
                this.managerName = managerName;
            }

            public String getManagerTel() {
                return managerTel;
            }

            public void setManagerTel(String managerTel) {
                this.managerTel = managerTel;
            }

            public Object getPoi_pic() {
                return poi_pic;
            }

            public void setPoi_pic(Object poi_pic) {
                this.poi_pic = poi_pic;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public Object getServiceTypeTag() {
                return serviceTypeTag;
            }

            public void setServiceTypeTag(Object serviceTypeTag) {
                this.serviceTypeTag = serviceTypeTag;
            }

            public double getSort() {
                return sort;
            }

            public void setSort(double sort) {
                this.sort = sort;
            }

            public Object getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(Object starLevel) {
                this.starLevel = starLevel;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public String getSupportBrand() {
                return supportBrand;
            }

            public void setSupportBrand(String supportBrand) {
                this.supportBrand = supportBrand;
            }

            public String getSupportPayOnline() {
                return supportPayOnline;
            }

            public void setSupportPayOnline(String supportPayOnline) {
                this.supportPayOnline = supportPayOnline;
            }

            public Object getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(Object totalCount) {
                this.totalCount = totalCount;
            }

            public Object getWeight() {
                return weight;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }
        }

        /**
         * Order record nested in each booking order, with a get group and a send group of id, uid
         * and status fields. It is static and is attached through setPadcOrder.
         */
        public static class PadcOrderBean {

            /**
             * getOrderId and getOrderUid are typed Object, while their send counterparts
             * sendOrderId and sendOrderUid are Strings, so the two groups cannot be handled by the
             * same typed code without casts.
             */
            private Object getOrderId;
            /**
             * Both status ints read 0 until set, so a 0 status cannot be told apart from one that
             * was never filled.
             */
            private int getOrderStatus;
            private Object getOrderUid;
            private int isWhole;
            /**
             * Stored as given; nothing here checks it against BookingOrderBean.bookingOrderId of
             * the order that holds this record.
             */
            private String maintenanceBookingOrderId;
            private String sendOrderId;
            private int sendOrderStatus;
            private String sendOrderUid;

            /**
             * The field names start with get, so their bean accessors double the prefix, as in
             * getGetOrderId, getGetOrderStatus and getGetOrderUid. A tool that derives property
             * names from accessors therefore sees properties named getOrderId, getOrderStatus and
             * getOrderUid.
             */
            public Object getGetOrderId() {
                return getOrderId;
            }

            public void setGetOrderId(Object getOrderId) {
                this.getOrderId = getOrderId;
            }

            public int getGetOrderStatus() {
                return getOrderStatus;
            }

            public void setGetOrderStatus(int getOrderStatus) {
                this.getOrderStatus = getOrderStatus;
            }

            public Object getGetOrderUid() {
                return getOrderUid;
            }

            public void setGetOrderUid(Object getOrderUid) {
                this.getOrderUid = getOrderUid;
            }

            public int getIsWhole() {
                return isWhole;
            }

            public void setIsWhole(int isWhole) {
                this.isWhole = isWhole;
            }

            public String getMaintenanceBookingOrderId() {
                return maintenanceBookingOrderId;
            }

            public void setMaintenanceBookingOrderId(String maintenanceBookingOrderId) {
                this.maintenanceBookingOrderId = maintenanceBookingOrderId;
            }

            public String getSendOrderId() {
                return sendOrderId;
            }

            public void setSendOrderId(String sendOrderId) {
                this.sendOrderId = sendOrderId;
            }

            public int getSendOrderStatus() {
                return sendOrderStatus;
            }

            public void setSendOrderStatus(int sendOrderStatus) {
                this.sendOrderStatus = sendOrderStatus;
            }

            public String getSendOrderUid() {
                return sendOrderUid;
            }

            public void setSendOrderUid(String sendOrderUid) {
                this.sendOrderUid = sendOrderUid;
            }
        }
    }
}
