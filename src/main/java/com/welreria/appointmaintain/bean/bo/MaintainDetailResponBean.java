/*
 * Everything is read-only through getters. Top-level fields carry order ids, amounts, contact, car
 * and booking slot. Nested beans carry the car's plate, the dealer's contact and location, and
 * each booked service item with its part. Amounts are primitive doubles and createDate a primitive
 * long, so absent values read as 0 rather than null. Every String, nested bean and the item list
 * stays null unless filled.
 */
package com.welreria.appointmaintain.bean.bo;

import java.util.List;

/**
 * One maintenance booking order as the detail call returns it: order, car, dealer, booked parts
 * and the pickup/delivery order attached to it.
 */
public class MaintainDetailResponBean {

    /**
     * The order carries three ids, id, uniOrderId and bookingOrderId, each in its own field with
     * no link made between them here.
     */
    private String id;
    private String uniOrderId;
    /**
     * actualTotalAmount, totalAmount, partsTotalAmount, laborCost and couponAmount are each stored
     * as sent; this bean derives no total from the others.
     */
    private double actualTotalAmount;
    private String tel;
    private String name;
    /**
     * A primitive long whose unit is not stated here; 0 is what an absent value reads as.
     */
    private long createDate;
    private double totalAmount;
    /**
     * padcType is a primitive int, so an absent value and a real 0 cannot be told apart.
     */
    private int padcType;
    private double partsTotalAmount;
    private String reservationServiceType;
    private String bookingOrderId;
    private String model;
    private String payMethod;
    private String owner;
    private double laborCost;
    private double couponAmount;
    private String orderStatus;
    private String projectTime;
    private String managerPhone;
    private String dealerCode;
    /**
     * vinNo sits at the top level, while the plate number is held only in vehicleDto.
     */
    private String vinNo;
    private VehicleDtoBean vehicleDto;
    /**
     * reservationDate and reservationPeriod are plain strings; no format is checked here.
     */
    private String reservationDate;
    private String reservationPeriod;
    private DealerInfoDtoBean dealerInfoDto;
    /**
     * Null, not empty, when no items are filled, so guard it before iterating.
     */
    private List<ReservationServiceItemDtosBean> reservationServiceItemDtos;
    private PadcOrderBean padcOrder;

    public String getId() {
        return id;
    }

    public String getUniOrderId() {
        return uniOrderId;
    }

    public double getActualTotalAmount() {
        return actualTotalAmount;
    }

    public String getTel() {
        return tel;
    }

    public String getName() {
        return name;
    }

    public long getCreateDate() {
        return createDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getPadcType() {
        return padcType;
    }

    public double getPartsTotalAmount() {
        return partsTotalAmount;
    }

    public String getReservationServiceType() {
        return reservationServiceType;
    }

    public String getBookingOrderId() {
        return bookingOrderId;
    }

    public String getModel() {
        return model;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getOwner() {
        return owner;
    }

    public double getLaborCost() {
        return laborCost;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getVinNo() {
        return vinNo;
    }

    public VehicleDtoBean getVehicleDto() {
        return vehicleDto;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getReservationPeriod() {
        return reservationPeriod;
    }

    public DealerInfoDtoBean getDealerInfoDto() {
        return dealerInfoDto;
    }

    public List<ReservationServiceItemDtosBean> getReservationServiceItemDtos() {
        return reservationServiceItemDtos;
    }

    public PadcOrderBean getPadcOrder() {
        return padcOrder;
    }

    /**
     * Only the plate number is held for the car.
     */
    public static class VehicleDtoBean {

        private String licenseNo;

        public String getLicenseNo() {
            return licenseNo;
        }
    }

    /**
     * The dealer position uses lat and lng here, whereas MaintainAfterSaleResponseBean uses lat
     * and lon.
     */
    public static class DealerInfoDtoBean {

        private String hotLine;
        private String companyAddress;
        private String ascFullname;
        private double lat;
        private double lng;
        private String managerName;
        private String businessHour;
        private String managerTel;
        private String ascCode;
        private String city;
        private String province;
        private String rName;

        public String getHotLine() {
            return hotLine;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getAscFullname() {
            return ascFullname;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getManagerName() {
            return managerName;
        }

        public String getBusinessHour() {
            return businessHour;
        }

        public String getManagerTel() {
            return managerTel;
        }

        public String getAscCode() {
            return ascCode;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        /**
         * The getter is getrName with a lower-case r, matching the field rName.
         */
        public String getrName() {
            return rName;
        }
    }

    /**
     * One booked service item and its part; partPrice and partCount are separate, and no line
     * total is computed here.
     */
    public static class ReservationServiceItemDtosBean {

        private double partPrice;
        /**
         * partCount is a primitive int, so 0 also covers an absent count.
         */
        private int partCount;
        private String serviceItemName;
        private String itemPartName;
        private String partPicture;
        private String partCode;

        public double getPartPrice() {
            return partPrice;
        }

        public int getPartCount() {
            return partCount;
        }

        public String getServiceItemName() {
            return serviceItemName;
        }

        public String getItemPartName() {
            return itemPartName;
        }

        public String getPartPicture() {
            return partPicture;
        }

        public String getPartCode() {
            return partCode;
        }
    }
}
