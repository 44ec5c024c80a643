/*
 * Models the result of a charging route plan: how many charging stops are suggested, whether the
 * remaining charge reaches the destination, and a list of stops along the path. Each stop records
 * its position, its distance from the start, the route it belongs to and a nested station record
 * with location, charging time and power figures. The classes are Serializable holders with getter
 * and setter pairs, apart from a few public fields read without accessors.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;
import java.util.List;

public class RoutePlanBean implements Serializable {
    private static final long serialVersionUID = 4884861481714039384L;
    /**
     * 充电次数
     */
    private int chargeCount;
    /**
     * 建议描述
     */
    private String suggestDesc;
    /**
     * 建议表达，值为1、0，1表示电量足够支持到达目的地，0表示电量不足以支持到达目的地
     */
    private int suggestResult;
    /**
     * The setter stores the caller's list reference, so later changes to that list are seen
     * through getPathMatchs; it stays null until set.
     */
    private List<PathMatchsBean> pathMatchs;
    /**
     * 充电的总时长
     */
    public String chargeTimeCost;
    /**
     * 充电的总费用
     */
    public int chargeCostMin;

    public int getChargeCount() {
        return chargeCount;
    }

    public void setChargeCount(int chargeCount) {
        this.chargeCount = chargeCount;
    }

    public String getSuggestDesc() {
        return suggestDesc;
    }

    public void setSuggestDesc(String suggestDesc) {
        this.suggestDesc = suggestDesc;
    }

    public int getSuggestResult() {
        return suggestResult;
    }

    public void setSuggestResult(int suggestResult) {
        this.suggestResult = suggestResult;
    }

    public List<PathMatchsBean> getPathMatchs() {
        return pathMatchs;
    }

    public void setPathMatchs(List<PathMatchsBean> pathMatchs) {
        this.pathMatchs = pathMatchs;
    }

    /**
     * One suggested charging stop on the route; its position pair is kept separately from the
     * station's own coordinates in StationInfoBean.
     */
    public static class PathMatchsBean implements Serializable {

        private static final long serialVersionUID = 4395377760758498091L;
        /**
         * 充电站相关信息，详见充电站相关
         */
        private StationInfoBean stationInfo;
        /**
         * 距离起点的距离,单位米
         */
        private int distanceStart;
        /**
         * 推荐到充电站的线路索引
         */
        private int pathIndex;
        /**
         * 点针对应的纬度
         */
        private double locLat;
        /**
         * 点建议充电电量，kw
         */
        private int suggestCharge;
        /**
         * 约定点对应的路径点编号，从0起
         */
        private int srcPointIndex;
        /**
         * 点针对应的经度
         */
        private double locLon;

        public StationInfoBean getStationInfo() {
            return stationInfo;
        }

        public void setStationInfo(StationInfoBean stationInfo) {
            this.stationInfo = stationInfo;
        }

        /**
         * Getters and setters here pass values through unchanged, with no checks on units or
         * ranges.
         */
        public int getDistanceStart() {
            return distanceStart;
        }

        public void setDistanceStart(int distanceStart) {
            this.distanceStart = distanceStart;
        }

        public int getPathIndex() {
            return pathIndex;
        }

        public void setPathIndex(int pathIndex) {
            this.pathIndex = pathIndex;
        }

        public double getLocLat() {
            return locLat;
        }

        public void setLocLat(double locLat) {
            this.locLat = locLat;
        }

        public int getSuggestCharge() {
            return suggestCharge;
        }

        public void setSuggestCharge(int suggestCharge) {
            this.suggestCharge = suggestCharge;
        }

        public int getSrcPointIndex() {
            return srcPointIndex;
        }

        public void setSrcPointIndex(int srcPointIndex) {
            this.srcPointIndex = srcPointIndex;
        }

        public double getLocLon() {
            return locLon;
        }

        public void setLocLon(double locLon) {
            this.locLon = locLon;
        }

        /**
         * Station details for one stop; energyMinCost holds minutes as a number, while
         * energyTimeCost holds ready-to-show text such as "5分钟", so a change to one is not
         * reflected in the other.
         */
        public static class StationInfoBean implements Serializable {

            private static final long serialVersionUID = -603368593678002024L;
            /**
             * 充满需要的最短时间(单位：分钟)
             */
            private int energyMinCost;
            /**
             * 充电桩数量
             */
            private int chargeNum;
            /**
             * 充完预计所需时长，示例：5分钟
             */
            private String energyTimeCost;
            /**
             * poi id
             */
            private String poiIdC;
            /**
             * 充电站地址
             */
            public String stationAddr;
            /**
             * 经度
             */
            private double stationLon;
            /**
             * 充电站名称
             */
            private String stationName;
            /**
             * 纬度
             */
            private double stationLat;
            /**
             * 进站电量
             */
            private double enterElectric;
            /**
             * 最大充电功率
             */
            private double maxPower;

            public int getEnergyMinCost() {
                return energyMinCost;
            }

            public void setEnergyMinCost(int energyMinCost) {
                this.energyMinCost = energyMinCost;
            }

            public int getChargeNum() {
                return chargeNum;
            }

            public void setChargeNum(int chargeNum) {
                this.chargeNum = chargeNum;
            }

            public String getEnergyTimeCost() {
                return energyTimeCost;
            }

            public void setEnergyTimeCost(String energyTimeCost) {
                this.energyTimeCost = energyTimeCost;
            }

            public String getPoiIdC() {
                return poiIdC;
            }

            public void setPoiIdC(String poiIdC) {
                this.poiIdC = poiIdC;
            }

            public double getStationLon() {
                return stationLon;
            }

            public void setStationLon(double stationLon) {
                this.stationLon = stationLon;
            }

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public double getStationLat() {
                return stationLat;
            }

            public void setStationLat(double stationLat) {
                this.stationLat = stationLat;
            }

            public double getEnterElectric() {
                return enterElectric;
            }

            public void setEnterElectric(double enterElectric) {
                this.enterElectric = enterElectric;
            }

            public double getMaxPower() {
                return maxPower;
            }

            public void setMaxPower(double maxPower) {
                this.maxPower = maxPower;
            }
        }
    }
}
