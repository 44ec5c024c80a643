/*
 * Carries the map-area result that ChargeHelper.getChargeSpLbsTogetherList hands to its callback.
 * It is a list of ContentBean entries, each with a position, name, address, distance and an
 * optional ExtBean of station data. poiIdC, sourceType, count and label have getters only. The
 * display and position fields also have setters, so a caller can adjust an entry after it arrives.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The charging stations of a map area: one entry per station, or, at a small map scale, one
 * entry per cluster of stations (count above one).
 */
public class ChargeSpTogetherListBean implements Serializable {

    /**
     * Stays null until setContent or another writer fills it.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Stores the reference it is given; the list is kept as is, not copied.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * A station, or a cluster of stations, of the area.
     */
    public static class ContentBean implements Serializable {

        /**
         * Read-only here. ChargeHelper.getChargeSpLbsDetail takes a String of the same name to
         * fetch one station.
         */
        private String poiIdC;
        private String name;
        private String address;
        /**
         * lat and lng are doubles, while distance below is a float.
         */
        private double lat;
        private double lng;
        private float distance;
        /**
         * "1000" for the brand's own stations.
         */
        private String sourceType;
        /**
         * How many stations the entry stands for; 1 for a single station.
         */
        private int count = 1;
        private String label;
        /**
         * Stays null unless setExt or another writer fills it.
         */
        private ExtBean ext;

        public String getPoiIdC() {
            return poiIdC;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public String getSourceType() {
            return sourceType;
        }

        /**
         * Returns 1 for an entry that was never given a count, because of the field initializer.
         */
        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }

        public ExtBean getExt() {
            return ext;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }

        /**
         * The station's operating data.
         */
        public static class ExtBean implements Serializable {

            /**
             * stationID, operatorID, remark, stationType and brandStationType are read-only here;
             * the other fields have setters.
             */
            private String stationID;
            private String operatorID;
            private String shortName;
            private String stationTel;
            private String openTime;
            private String remark;
            private int stationType;
            /**
             * An int, like the value of ChargeFilterBean.Brandstationtype.
             */
            private int brandStationType;
            /**
             * parkCost is an int, while totalCostPrice is a double, so only the total can hold a
             * fraction.
             */
            private int parkCost;
            private double totalCostPrice;
            /**
             * Voltage and current are whole numbers, while standardPower is a double.
             */
            private int standardVoltage;
            private int standardCurrent;
            private double standardPower;

            public String getStationID() {
                return stationID;
            }

            public String getOperatorID() {
                return operatorID;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getStationTel() {
                return stationTel;
            }

            public void setStationTel(String stationTel) {
                this.stationTel = stationTel;
            }

            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }

            public String getRemark() {
                return remark;
            }

            public int getStationType() {
                return stationType;
            }

            public int getBrandStationType() {
                return brandStationType;
            }

            public int getParkCost() {
                return parkCost;
            }

            public void setParkCost(int parkCost) {
                this.parkCost = parkCost;
            }

            public double getTotalCostPrice() {
                return totalCostPrice;
            }

            public void setTotalCostPrice(double totalCostPrice) {
                this.totalCostPrice = totalCostPrice;
            }

            public int getStandardVoltage() {
                return standardVoltage;
            }

            public void setStandardVoltage(int standardVoltage) {
                this.standardVoltage = standardVoltage;
            }

            public int getStandardCurrent() {
                return standardCurrent;
            }

            public void setStandardCurrent(int standardCurrent) {
                this.standardCurrent = standardCurrent;
            }

            public double getStandardPower() {
                return standardPower;
            }

            public void setStandardPower(double standardPower) {
                this.standardPower = standardPower;
            }
        }
    }
}
