/*
 * Models a response envelope of msg, status and data. data is a DataBean that holds lists of
 * branches and models plus two string lists. BranchInfosBean carries one branch, including two
 * parallel sets of code, full name, address, hotline and coordinates under the pre and after
 * prefixes. ModelAllBean pairs a name and an id with a boolean. All nested types are Serializable,
 * and their accessors only read and assign fields.
 */
package com.welreria.rmim.salecard.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchBranchResponseBean {

    /**
     * Until filled, msg and data are null and status is 0.
     */
    private String msg;
    private int status;
    private DataBean data;


    /**
     * DataBean is an inner, non-static class, so each instance belongs to an enclosing
     * SearchBranchResponseBean and is created as outer.new DataBean().
     */
    public class DataBean implements Serializable {
        private List<BranchInfosBean> branchInfos;
        private List<ModelAllBean> modelAll;
        /**
         * businessScope and ascType are declared as ArrayList rather than List, so their setters
         * accept only ArrayList instances. ascType is a list here but a single String in
         * BranchInfosBean.
         */
        private ArrayList<String> businessScope;
        private ArrayList<String> ascType;

        /**
         * List getters return the stored list itself, not a copy, so a caller that adds or removes
         * entries changes this DataBean.
         */
        public ArrayList<String> getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(ArrayList<String> businessScope) {
            this.businessScope = businessScope;
        }

        public ArrayList<String> getAscType() {
            return ascType;
        }

        public void setAscType(ArrayList<String> ascType) {
            this.ascType = ascType;
        }

        public List<BranchInfosBean> getBranchInfos() {
            return branchInfos;
        }

        public void setBranchInfos(List<BranchInfosBean> branchInfos) {
            this.branchInfos = branchInfos;
        }

        public List<ModelAllBean> getModelAll() {
            return modelAll;
        }

        public void setModelAll(List<ModelAllBean> modelAll) {
            this.modelAll = modelAll;
        }
    }


    /**
     * ModelAllBean has only a two-argument constructor, so new ModelAllBean() does not compile.
     * isS is not a constructor argument and starts as false.
     */
    public static class  ModelAllBean implements Serializable
    {
        private String name;
        private String id;
        private boolean isS;

        /**
         * Sets only name and id; either may be null, and setName or setId can replace them later.
         */
        public ModelAllBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        /**
         * isS and setS follow the boolean bean pattern for a property named s, while the field
         * itself is named isS.
         */
        public boolean isS() {
            return isS;
        }

        public void setS(boolean s) {
            isS = s;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
    }


    /**
     * One branch record. When a value is absent, numeric fields read 0 or 0.0 and String and list
     * fields read null, so a coordinate of 0.0 cannot be told apart from one that was never set.
     */
    public static class BranchInfosBean implements Serializable {

        private String branchCode;
        private String sapCode;
        private String ascName;
        /**
         * preAddress belongs with preAscCode, preAscFullname, preServiceHotline, preLat and
         * preLng. The after-prefixed fields form the same six-part set, and no getter falls back
         * from one set to the other.
         */
        private String preAddress;
        private String ascType;
        private String businessStartHour;
        private String businessEndHour;
        /**
         * openStatus, maintenanceBooking, isRB and sort are plain ints with no range checks; an
         * absent value reads as 0.
         */
        private int openStatus;
        private int maintenanceBooking;
        private String afterAscCode;
        private double afterLat;
        private double afterLng;
        private String afterAscFullname;
        private String afterServiceHotline;
        private String afterAddress;
        private String testDrive;
        private String saleVehicleModel;
        private String supportPayOnline;
        /**
         * allNum and avgScore are Strings, so using them as numbers needs parsing; the avgScore
         * name equals the value of Constant.DOT_AVGSCORE.
         */
        private String allNum;
        private String avgScore;
        private String city;
        /**
         * distance is a double here but a String in RMIMCardSaleStoreBean and
         * RMIMCardSaleSaleExclusiveBean, so moving it between them needs formatting or parsing.
         */
        private double distance;
        private String level;
        private String r_name;
        private int isRB;
        private double preLat;
        private double preLng;
        private String preServiceHotline;
        //        是否为专营门店
        private boolean isExclusiveStore;
        private String preAscCode;
        private String preAscFullname;
        private String province;
        private String dealerBrand;
        private String dealerMark;
        private int sort;
        //        业务范围
        private ArrayList<String> businessScope;
        //标签
        private ArrayList<String> icon;

        /**
         * getIsRB and setIsRB give a bean property named isRB, matching the field name. This
         * differs from the boolean isExclusiveStore, whose accessors drop the is prefix.
         */
        public int getIsRB() {
            return isRB;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public void setIsRB(int isRB) {
            this.isRB = isRB;
        }

        /**
         * isExclusiveStore() and setExclusiveStore() make the bean property exclusiveStore, so
         * tools that map by accessor and tools that map by field name see different names for this
         * value.
         */
        public boolean isExclusiveStore() {
            return isExclusiveStore;
        }

        public void setExclusiveStore(boolean exclusiveStore) {
            isExclusiveStore = exclusiveStore;
        }

        public String getAllNum() {
            return allNum;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public int getMaintenanceBooking() {
            return maintenanceBooking;
        }

        public void setMaintenanceBooking(int maintenanceBooking) {
            this.maintenanceBooking = maintenanceBooking;
        }

        public String getAfterAscCode() {
            return afterAscCode;
        }

        public void setAfterAscCode(String afterAscCode) {
            this.afterAscCode = afterAscCode;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Returns the stored ArrayList itself, not a copy, or null when it was never set; the same
         * holds for getBusinessScope.
         */
        public ArrayList<String> getIcon() {
            return icon;
        }

        public void setIcon(ArrayList<String> icon) {
            this.icon = icon;
        }

        public String getAscName() {
            return ascName;
        }

        public void setAscName(String ascName) {
            this.ascName = ascName;
        }

        public String getPreAddress() {
            return preAddress;
        }

        public void setPreAddress(String preAddress) {
            this.preAddress = preAddress;
        }

        public String getSapCode() {
            return sapCode;
        }

        public void setSapCode(String sapCode) {
            this.sapCode = sapCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public double getPreLng() {
            return preLng;
        }

        public void setPreLng(double preLng) {
            this.preLng = preLng;
        }

        public String getBusinessStartHour() {
            return businessStartHour;
        }

        public void setBusinessStartHour(String businessStartHour) {
            this.businessStartHour = businessStartHour;
        }

        public String getAscType() {
            return ascType;
        }

        public void setAscType(String ascType) {
            this.ascType = ascType;
        }

        public String getDealerBrand() {
            return dealerBrand;
        }

        public String getDealerMark() {
            return dealerMark;
        }

        public void setDealerMark(String dealerMark) {
            this.dealerMark = dealerMark;
        }

        public void setDealerBrand(String dealerBrand) {
            this.dealerBrand = dealerBrand;
        }

        public String getBusinessEndHour() {
            return businessEndHour;
        }

        public void setBusinessEndHour(String businessEndHour) {
            this.businessEndHour = businessEndHour;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public double getAfterLat() {
            return afterLat;
        }

        public void setAfterLat(double afterLat) {
            this.afterLat = afterLat;
        }

        public double getPreLat() {
            return preLat;
        }

        public void setPreLat(double preLat) {
            this.preLat = preLat;
        }

        public String getSupportPayOnline() {
            return supportPayOnline;
        }

        public void setSupportPayOnline(String supportPayOnline) {
            this.supportPayOnline = supportPayOnline;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getPreServiceHotline() {
            return preServiceHotline;
        }

        public void setPreServiceHotline(String preServiceHotline) {
            this.preServiceHotline = preServiceHotline;
        }

        public String getPreAscCode() {
            return preAscCode;
        }

        public void setPreAscCode(String preAscCode) {
            this.preAscCode = preAscCode;
        }

        public double getAfterLng() {
            return afterLng;
        }

        public void setAfterLng(double afterLng) {
            this.afterLng = afterLng;
        }

        public String getAfterAscFullname() {
            return afterAscFullname;
        }

        public void setAfterAscFullname(String afterAscFullname) {
            this.afterAscFullname = afterAscFullname;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getPreAscFullname() {
            return preAscFullname;
        }

        public void setPreAscFullname(String preAscFullname) {
            this.preAscFullname = preAscFullname;
        }

        public String getTestDrive() {
            return testDrive;
        }

        public void setTestDrive(String testDrive) {
            this.testDrive = testDrive;
        }

        public String getAfterAddress() {
            return afterAddress;
        }

        public void setAfterAddress(String afterAddress) {
            this.afterAddress = afterAddress;
        }

        public String getAfterServiceHotline() {
            return afterServiceHotline;
        }

        public void setAfterServiceHotline(String afterServiceHotline) {
            this.afterServiceHotline = afterServiceHotline;
        }

        public String getSaleVehicleModel() {
            return saleVehicleModel;
        }

        public void setSaleVehicleModel(String saleVehicleModel) {
            this.saleVehicleModel = saleVehicleModel;
        }

        /**
         * This businessScope is kept per branch and is separate from DataBean.businessScope;
         * setting one never changes the other.
         */
        public ArrayList<String> getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(ArrayList<String> businessScope) {
            this.businessScope = businessScope;
        }
    }
}
