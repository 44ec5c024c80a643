/*
 * View-side bean for the dealer list: a list of dealers with a setter for every field, so the list
 * can be built and changed for display. select defaults to false, so a newly made dealer starts
 * unpicked.
 */
package com.welreria.im.bean.vo;

import java.util.List;

/**
 * The dealers as the dealer list shows them.
 */
public class SearchBranchInfoListResponseBean {

    /**
     * Null until setBranchInfos is called, so readers check it before iterating.
     */
    private List<BranchInfosBean> branchInfos;

    public List<BranchInfosBean> getBranchInfos() {
        return branchInfos;
    }

    public void setBranchInfos(List<BranchInfosBean> branchInfos) {
        this.branchInfos = branchInfos;
    }

    /** One dealer: address, opening hours, distance, position, code, names, consultant count, and whether it is picked. */
    public static class BranchInfosBean {
        private String preAddress;
        /**
         * Opening hours are kept as text and are not parsed here.
         */
        private String businessStartHour;
        private String businessEndHour;
        /**
         * A double that stays 0.0 when never set, so a 0 alone does not show that the dealer is
         * close.
         */
        private double distance;
        /**
         * Latitude and longitude are separate doubles, each 0.0 until set.
         */
        private double preLat;
        private double preLng;
        private String preAscCode;
        private String preAscFullname;
        private String rName;
        /**
         * Kept as text rather than a number, so it is shown exactly as given.
         */
        private String allNum;
        /**
         * Each dealer's flag is independent; nothing in this bean keeps only one dealer selected.
         */
        private boolean select;

        public String getPreAddress() {
            return preAddress;
        }

        public void setPreAddress(String preAddress) {
            this.preAddress = preAddress;
        }

        public String getBusinessStartHour() {
            return businessStartHour;
        }

        public void setBusinessStartHour(String businessStartHour) {
            this.businessStartHour = businessStartHour;
        }

        public String getBusinessEndHour() {
            return businessEndHour;
        }

        public void setBusinessEndHour(String businessEndHour) {
            this.businessEndHour = businessEndHour;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getPreLat() {
            return preLat;
        }

        public void setPreLat(double preLat) {
            this.preLat = preLat;
        }

        public double getPreLng() {
            return preLng;
        }

        public void setPreLng(double preLng) {
            this.preLng = preLng;
        }

        public String getPreAscCode() {
            return preAscCode;
        }

        public void setPreAscCode(String preAscCode) {
            this.preAscCode = preAscCode;
        }

        public String getPreAscFullname() {
            return preAscFullname;
        }

        public void setPreAscFullname(String preAscFullname) {
            this.preAscFullname = preAscFullname;
        }

        public String getrName() {
            return rName;
        }

        public void setrName(String rName) {
            this.rName = rName;
        }

        public String getAllNum() {
            return allNum;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
