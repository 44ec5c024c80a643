/*
 * Holds the full detail of one maintenance booking order as loose fields: identifiers and
 * statuses, store and dealer codes, location and business hours, owner and vehicle details,
 * reservation date, period and type, the pieces of the price, and the list of maintenance parts.
 * Every getter returns its field unchanged and every setter overwrites it, with no validation or
 * derived values. Totals such as totalAmount, couponAmount and actualTotalAmount only agree with
 * each other if whoever fills the object sets them consistently. Numeric fields read as zero and
 * object fields as null until set.
 */
package com.welreria.appointmaintain.bean.vo;

import com.welreria.appointmaintain.bean.entity.MaintainPartEntity;

import java.util.List;

public class MaintainDetailViewData {

    private String evaluteUrl;//订单评价URL

    private String province;
    private String city;

    private String ascCode;
    private String dealerCode;
    private String maintenanceBookingOrderId;
    /**
     * Order status kept as a String, while getOrderStatus and sendOrderStatus below are ints. The
     * getter getOrderStatus() returns this String, not the int field that shares its name.
     */
    private String orderStatus;

    /**
     * Stored as a long while projectTime and reservationDate are Strings; an unset value reads as
     * 0.
     */
    private long createDate;        //创建时间
    private String projectTime;     //预约时间

    private String model;           //车型号
    private String managerPhone;    //车主电话
    private String managerName;     //车主名称
    private String ascFullname;     //asc名称
    private String rName;           //预约门店

    /**
     * Latitude and longitude as doubles; both read 0.0 until set.
     */
    private double lat;
    private double lng;
    /**
     * Business hours kept as one String; no parsing into times happens here.
     */
    private String businessHour;
    private String managerTel;


    /**
     * An int field whose name starts with get. Its accessors are getGetOrderStatus and
     * setGetOrderStatus, and it is separate from the String orderStatus returned by
     * getOrderStatus().
     */
    private int getOrderStatus;
    private String getOrderId;
    private String getOrderUid;
    /**
     * The send fields mirror the three get fields above: an id, an int status and a uid, each with
     * its own accessors.
     */
    private String sendOrderId;
    private int sendOrderStatus;
    private String sendOrderUid;


    /**
     * Null until setMaintainPartEntityList is called. The setter keeps the caller's list, so later
     * changes to that list show through this object.
     */
    private List<MaintainPartEntity> maintainPartEntityList;
    /**
     * uniOrderId, bookingOrderId, maintenanceBookingOrderId, getOrderId and sendOrderId are
     * separate String fields, and none is derived from another.
     */
    private String uniOrderId;
    private String reservationDate;
    private String companyAddress;
    private String hotLine;
    private String vinNo;
    private String licenseNo;
    /**
     * Held as a float, while every other money value in this class is a double.
     */
    private float discount;
    private String bookingOrderId;
    /**
     * couponAmount, actualTotalAmount, partsTotalAmount, totalAmount and laborCost are independent
     * doubles; nothing here computes one from the others.
     */
    private double couponAmount;
    private double actualTotalAmount;
    private String payMethod;
    private String tel;
    private String name;
    private int padcType;
    private String owner;
    private double partsTotalAmount;
    private String addComment;
    private double totalAmount;
    /**
     * The service type is a String while reservationType is an int, and the two are set
     * separately.
     */
    private String reservationServiceType;
    private int reservationType;
    private double laborCost;
    private String reservationPeriod;
    /**
     * Stored as an int rather than a boolean; it reads as 0 until setIsWhole is called.
     */
    private int isWhole;

    public String getEvaluteUrl() {
        return evaluteUrl;
    }

    public void setEvaluteUrl(String evaluteUrl) {
        this.evaluteUrl = evaluteUrl;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAscCode() {
        return ascCode;
    }

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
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

    public String getBusinessHour() {
        return businessHour;
    }

    public void setBusinessHour(String businessHour) {
        this.businessHour = businessHour;
    }

    public String getManagerTel() {
        return managerTel;
    }

    public void setManagerTel(String managerTel) {
        this.managerTel = managerTel;
    }

    public String getMaintenanceBookingOrderId() {
        return maintenanceBookingOrderId;
    }

    public void setMaintenanceBookingOrderId(String maintenanceBookingOrderId) {
        this.maintenanceBookingOrderId = maintenanceBookingOrderId;
    }

    /**
     * Accessor pair for the int field getOrderStatus; the doubled get in the method name comes
     * from the field name.
     */
    public int getGetOrderStatus() {
        return getOrderStatus;
    }

    public void setGetOrderStatus(int getOrderStatus) {
        this.getOrderStatus = getOrderStatus;
    }

    public String getGetOrderId() {
        return getOrderId;
    }

    public void setGetOrderId(String getOrderId) {
        this.getOrderId = getOrderId;
    }

    public String getGetOrderUid() {
        return getOrderUid;
    }

    public void setGetOrderUid(String getOrderUid) {
        this.getOrderUid = getOrderUid;
    }

    public String getSendOrderId() {
        return sendOrderId;
    }

    public void setSendOrderId(String sendOrderId) {
        this.sendOrderId = sendOrderId;
    }

    public int getIsWhole() {
        return isWhole;
    }

    public void setIsWhole(int isWhole) {
        this.isWhole = isWhole;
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

    /**
     * Returns the same list reference that was set, or null if none was set.
     */
    public List<MaintainPartEntity> getMaintainPartEntityList() {
        return maintainPartEntityList;
    }

    public void setMaintainPartEntityList(List<MaintainPartEntity> maintainPartEntityList) {
        this.maintainPartEntityList = maintainPartEntityList;
    }

    public String getUniOrderId() {
        return uniOrderId;
    }

    public void setUniOrderId(String uniOrderId) {
        this.uniOrderId = uniOrderId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    /**
     * Returns the float discount as stored; no percentage or rate is applied here.
     */
    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getBookingOrderId() {
        return bookingOrderId;
    }

    public void setBookingOrderId(String bookingOrderId) {
        this.bookingOrderId = bookingOrderId;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Returns the value given to setActualTotalAmount; it is not recomputed from totalAmount and
     * couponAmount.
     */
    public double getActualTotalAmount() {
        return actualTotalAmount;
    }

    public void setActualTotalAmount(double actualTotalAmount) {
        this.actualTotalAmount = actualTotalAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 when no creation time was set.
     */
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getPadcType() {
        return padcType;
    }

    public void setPadcType(int padcType) {
        this.padcType = padcType;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public double getPartsTotalAmount() {
        return partsTotalAmount;
    }

    public void setPartsTotalAmount(double partsTotalAmount) {
        this.partsTotalAmount = partsTotalAmount;
    }

    public String getAddComment() {
        return addComment;
    }

    public void setAddComment(String addComment) {
        this.addComment = addComment;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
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

    public double getLaborCost() {
        return laborCost;
    }

    public void setLaborCost(double laborCost) {
        this.laborCost = laborCost;
    }

    public String getReservationPeriod() {
        return reservationPeriod;
    }

    public void setReservationPeriod(String reservationPeriod) {
        this.reservationPeriod = reservationPeriod;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getAscFullname() {
        return ascFullname;
    }

    public void setAscFullname(String ascFullname) {
        this.ascFullname = ascFullname;
    }

    /**
     * The lower-case r follows the field name rName.
     */
    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    /**
     * Returns the id field declared at the bottom of the class; it is null until setId is called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the String status; the int field named getOrderStatus is read through
     * getGetOrderStatus instead.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    /**
     * Declared after the methods but still an ordinary instance field; its position does not
     * change behaviour.
     */
    private String id;
}
