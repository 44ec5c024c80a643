/*
 * Turns the two station shapes the charging SDK returns, a nearby-search item and a map-area
 * entry, into one card model, so card code reads a single type whatever the source. Both factories
 * copy id, name, address, position and distance straight across. They build the nested Detail only
 * when the source carries an ext block; without one, detail stays null and brandStationType stays
 * 0. There are no setters, so a built object's fields are only ever written by these two
 * factories.
 */
package com.welreria.vehicle.chargemap.bean;

import com.cyderen.sdk.charge.bean.ChargeSpTogetherListBean;
import com.cyderen.sdk.charge.bean.Query5kmResult;

import java.io.Serializable;

/**
 * A charging station as the station card shows it, made from a map-area entry or a nearby
 * search result.
 */
public class ChargeSpInfo implements Serializable {

    private String poiIdC;
    private String name;
    private String address;
    private double lat;
    private double lng;
    /**
     * Metres from the user.
     */
    private double distance;
    /**
     * Filled only when the source has an ext block, from its brandStationType; 0 otherwise.
     */
    private int brandStationType;
    /**
     * Null when the source had no ext block, so callers must check it before reading operating
     * data. Detail must itself be Serializable, or serializing a ChargeSpInfo that holds one would
     * throw NotSerializableException.
     */
    private Detail detail;

    /**
     * The station of a nearby search result; null for null.
     */
    public static ChargeSpInfo fromContentItem(Query5kmResult.ContentItem item) {
        // A null item gives null rather than a station with blank fields, so callers can tell the
        // two apart.
        if (item == null) {
            return null;
        }
        ChargeSpInfo info = new ChargeSpInfo();
        info.poiIdC = item.poiIdC;
        info.name = item.name;
        info.address = item.address;
        info.lat = item.lat;
        info.lng = item.lng;
        info.distance = item.distance;
        Query5kmResult.ContentItem.ExtItem ext = item.ext;
        // Without ext only the base fields above are set and detail stays null.
        if (ext != null) {
            info.brandStationType = ext.brandStationType;
            Detail detail = new Detail();
            detail.shortName = ext.shortName;
            // From this source the type code comes from the item's bizType and the remark from its
            // tag, not from ext.
            detail.typeCode = item.bizType;
            // Here stationType is read from brandStationType, the same value stored in the outer
            // brandStationType field.
            detail.stationType = ext.brandStationType;
            detail.remark = item.tag;
            detail.openTime = ext.openTime;
            detail.parkFeeType = ext.parkCost;
            detail.unitPrice = ext.totalCostPrice;
            detail.voltage = ext.standardVoltage;
            detail.current = ext.standardCurrent;
            detail.power = ext.standardPower;
            detail.telephone = ext.stationTel;
            info.detail = detail;
        }
        return info;
    }

    /**
     * The station of a map-area entry; null for null.
     */
    public static ChargeSpInfo fromContent(ChargeSpTogetherListBean.ContentBean bean) {
        // Null in, null out, as in fromContentItem.
        if (bean == null) {
            return null;
        }
        ChargeSpInfo info = new ChargeSpInfo();
        info.poiIdC = bean.getPoiIdC();
        info.name = bean.getName();
        info.address = bean.getAddress();
        info.lat = bean.getLat();
        info.lng = bean.getLng();
        info.distance = bean.getDistance();
        ChargeSpTogetherListBean.ContentBean.ExtBean ext = bean.getExt();
        if (ext != null) {
            info.brandStationType = ext.getBrandStationType();
            Detail detail = new Detail();
            detail.shortName = ext.getShortName();
            // From this source the type code comes from the entry's sourceType, stationType from
            // ext's own stationType field (separate from brandStationType), and the remark from
            // ext.
            detail.typeCode = bean.getSourceType();
            detail.stationType = ext.getStationType();
            detail.remark = ext.getRemark();
            detail.openTime = ext.getOpenTime();
            // Parking cost, total price and the standard electrical values map onto Detail under
            // new names, as in fromContentItem.
            detail.parkFeeType = ext.getParkCost();
            detail.unitPrice = ext.getTotalCostPrice();
            detail.voltage = ext.getStandardVoltage();
            detail.current = ext.getStandardCurrent();
            detail.power = ext.getStandardPower();
            detail.telephone = ext.getStationTel();
            info.detail = detail;
        }
        return info;
    }

    public String getPoiIdC() {
        return poiIdC;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getDistance() {
        return distance;
    }

    public int getBrandStationType() {
        return brandStationType;
    }

    public Detail getDetail() {
        return detail;
    }

    /**
     * The station's operating data.
     */
    public static class Detail implements Serializable {

        private String shortName;
        /**
         * "1000" for the brand's own stations.
         */
        private String typeCode;
        /**
         * For the brand's stations: 1 destination, 2 top-up, 3 fast, 4 super charging.
         */
        private int stationType;
        private String remark;
        private String openTime;
        /**
         * 0 free parking, 1 paid, other: free for a limited time.
         */
        private int parkFeeType;
        private double unitPrice;
        private int voltage;
        private int current;
        private double power;
        private String telephone;

        public String getShortName() {
            return shortName;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public int getStationType() {
            return stationType;
        }

        public String getRemark() {
            return remark;
        }

        public String getOpenTime() {
            return openTime;
        }

        public int getParkFeeType() {
            return parkFeeType;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public int getVoltage() {
            return voltage;
        }

        public int getCurrent() {
            return current;
        }

        public double getPower() {
            return power;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
