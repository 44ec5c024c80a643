/*
 * Carries a shop-list query result as plain data: a top-level holder with four lists, and two
 * nested value classes for their elements, one for a model option and one for a single branch. No
 * method computes anything. Every accessor reads or writes exactly one field, so whatever fills
 * the object decides which fields are present. Unset object fields stay null, and unset numeric or
 * boolean fields stay zero or false. The nested classes implement Serializable but the outer
 * holder does not, so only the element objects can be written with Java serialization on their
 * own.
 */
package com.welreria.serviceshop.bean.bo;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level result holder whose four lists are null until set. Getters hand back the stored list
 * reference itself, so a change made through a returned list also shows in this object.
 */
public class ShopInfoListResponseBean {
    private List<ModelAllBean> modelAll;
    private List<String> businessScope;
    private List<BranchInfosBean> branchInfos;
    /**
     * ascType here is a list of strings, while each BranchInfosBean keeps a single ascType string.
     * Code moving values between the two must convert between one value and a list.
     */
    private List<String> ascType;

    public List<ModelAllBean> getModelAll() {
        return modelAll;
    }

    public void setModelAll(List<ModelAllBean> modelAll) {
        this.modelAll = modelAll;
    }

    public List<String> getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(List<String> businessScope) {
        this.businessScope = businessScope;
    }

    public List<BranchInfosBean> getBranchInfos() {
        return branchInfos;
    }

    public void setBranchInfos(List<BranchInfosBean> branchInfos) {
        this.branchInfos = branchInfos;
    }

    public List<String> getAscType() {
        return ascType;
    }

    public void setAscType(List<String> ascType) {
        this.ascType = ascType;
    }


    /**
     * Element type of modelAll that pairs a name with an id, plus the flag isS. It is
     * Serializable, so any field added later must also be of a serializable type for instances to
     * stay writable.
     */
    public static class ModelAllBean implements Serializable {
        private String name;
        private String id;
        /**
         * isS starts false because the only constructor sets just name and id. It changes only
         * through setS.
         */
        private boolean isS;

        /**
         * This is the only constructor, so there is no no-argument way to create an instance.
         * Every instance starts with the given name and id, either of which may be null.
         */
        public ModelAllBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        /**
         * The isS()/setS(boolean) pair follows the boolean bean pattern, which names the property
         * s rather than isS. Tools that match by property name therefore see s, while tools that
         * match by field name see isS.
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
     * One branch entry in branchInfos. It keeps two parallel sets of values: fields prefixed pre
     * (code, full name, address, hotline, latitude, longitude) and fields prefixed after (the same
     * kinds of values). Code that shows or locates a branch must choose which set to read, since
     * nothing here links or copies one to the other.
     */
    public static class BranchInfosBean implements Serializable {
        /**
         * totalCount and allNum hold counts as strings. Comparing them or doing arithmetic needs
         * parsing that copes with null and non-numeric text.
         */
        private String totalCount;
        /**
         * 门店类型
         */
        private String ascType;
        private boolean isS;
        /**
         * isOftenGo, level, introduce, serviceTypeTag, isRecentCurrent, starLevel and region are
         * typed Object and hold whatever value was assigned, of any type. Readers must check the
         * runtime type before casting, or risk a ClassCastException.
         */
        private Object isOftenGo;
        private String afterAscCode;//分配服务网络编码
        /**
         * distance has no unit fixed in this class. It reads 0.0 until set, which cannot be told
         * apart from a real zero distance.
         */
        private double distance;
        private String city;
        private String poi_pic;


        private String ascName;//服务网络名称
        private String allNum;
        private String preAddress;//服务网络地址
        private String sapCode;
        /**
         * ascStatus and openStatus are ints that default to 0 when never set, so 0 is both the
         * default and a possible real status.
         */
        private int ascStatus;
        /**
         * isRB is an int here but a String in SearchBranchInfoListRequestBean, so a value passed
         * between the two needs conversion. For example, the request's default "1" becomes 1 here.
         */
        private int isRB;
        private String r_name; //售后网点中文名称
        private String province;
        /**
         * avgScore is a string, so sorting by score must parse it. As text, "10" sorts before "9".
         */
        private String avgScore;//评论平均分
        /**
         * preLng and preLat, like afterLng and afterLat, are primitive doubles defaulting to 0.0.
         * A branch with no coordinates therefore reads as latitude 0, longitude 0 rather than
         * null, and code placing it on a map must treat that pair as missing.
         */
        private double preLng;//服务网络经度
        private String logo;
        /**
         * 经销商品牌
         */

        private String dealerBrand;


        /**
         * businessStartHour and businessEndHour are unchecked strings with no enforced format.
         * Deciding whether a branch is open at a given time means parsing both and handling null.
         */
        private String businessStartHour;
        private String businessEndHour;


        private int openStatus;//营业状态
        private Object level;
        private Object introduce;
        private double afterLat;
        private double preLat;//服务网络纬度
        private String supportPayOnline;
        private String isPurchase;
        /**
         * sort is a primitive int defaulting to 0. Entries never given a value all tie at 0 when
         * ordered by it.
         */
        private int sort;
        private String preAscCode;//分配服务网络编码
        private String preServiceHotline;//	服务网络电话
        private double afterLng;
        /**
         * 服务类型标签
         */
        private Object serviceTypeTag;
        private String afterAscFullname;

        private String branchCode;//售前网点唯一标识
        private String preAscFullname;//		服务网络全称
        private String testDrive;
        private String afterAddress;//经销商售后地址
        private int maintenanceBooking;
        private Object isRecentCurrent;

        private String businessPhone;//	服务网络电话
        private Object starLevel;
        private Object region;
        private String afterServiceHotline;//	经销商售后电话
        private String saleVehicleModel;
        /**
         * icon, businessScope and supportBrand are null until set. Serializing a BranchInfosBean
         * needs the concrete lists stored here to be serializable, since List itself does not
         * require it.
         */
        private List<String> icon;
        private List<String> businessScope;
        private List<String> supportBrand;
        /**
         * The isExclusiveStore()/setExclusiveStore pair makes the bean property exclusiveStore
         * while the field is isExclusiveStore. Field-based and property-based mapping therefore
         * use different names, and renaming either side changes only one of them.
         */
        private boolean isExclusiveStore;




        /**
         * The accessors for r_name keep the underscore, as do those for poi_pic. Their names
         * follow the field names exactly, so renaming a field without its accessors breaks that
         * match.
         */
        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public int getIsRB() {
            return isRB;
        }

        public void setIsRB(int isRB) {
            this.isRB = isRB;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Same naming as in ModelAllBean: the isS()/setS pair exposes the property s over the
         * field isS.
         */
        public boolean isS() {
            return isS;
        }

        public void setS(boolean s) {
            isS = s;
        }

        public Object getIsOftenGo() {
            return isOftenGo;
        }

        public void setIsOftenGo(Object isOftenGo) {
            this.isOftenGo = isOftenGo;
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

        public String getPoi_pic() {
            return poi_pic;
        }

        public void setPoi_pic(String poi_pic) {
            this.poi_pic = poi_pic;
        }

        public String getAscName() {
            return ascName;
        }

        public void setAscName(String ascName) {
            this.ascName = ascName;
        }

        public String getAllNum() {
            return allNum;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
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

        public int getAscStatus() {
            return ascStatus;
        }

        public void setAscStatus(int ascStatus) {
            this.ascStatus = ascStatus;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public double getPreLng() {
            return preLng;
        }

        public void setPreLng(double preLng) {
            this.preLng = preLng;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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

        public void setDealerBrand(String dealerBrand) {
            this.dealerBrand = dealerBrand;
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

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getIntroduce() {
            return introduce;
        }

        public void setIntroduce(Object introduce) {
            this.introduce = introduce;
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

        public String getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(String isPurchase) {
            this.isPurchase = isPurchase;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getPreAscCode() {
            return preAscCode;
        }

        public void setPreAscCode(String preAscCode) {
            this.preAscCode = preAscCode;
        }

        public String getPreServiceHotline() {
            return preServiceHotline;
        }

        public void setPreServiceHotline(String preServiceHotline) {
            this.preServiceHotline = preServiceHotline;
        }

        public double getAfterLng() {
            return afterLng;
        }

        public void setAfterLng(double afterLng) {
            this.afterLng = afterLng;
        }

        public Object getServiceTypeTag() {
            return serviceTypeTag;
        }

        public void setServiceTypeTag(Object serviceTypeTag) {
            this.serviceTypeTag = serviceTypeTag;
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

        public int getMaintenanceBooking() {
            return maintenanceBooking;
        }

        public void setMaintenanceBooking(int maintenanceBooking) {
            this.maintenanceBooking = maintenanceBooking;
        }

        public Object getIsRecentCurrent() {
            return isRecentCurrent;
        }

        public void setIsRecentCurrent(Object isRecentCurrent) {
            this.isRecentCurrent = isRecentCurrent;
        }

        public String getBusinessPhone() {
            return businessPhone;
        }

        public void setBusinessPhone(String businessPhone) {
            this.businessPhone = businessPhone;
        }

        public Object getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(Object starLevel) {
            this.starLevel = starLevel;
        }

        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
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

        public List<String> getIcon() {
            return icon;
        }

        public void setIcon(List<String> icon) {
            this.icon = icon;
        }

        public List<String> getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(List<String> businessScope) {
            this.businessScope = businessScope;
        }

        public List<String> getSupportBrand() {
            return supportBrand;
        }

        public void setSupportBrand(List<String> supportBrand) {
            this.supportBrand = supportBrand;
        }

        public boolean isExclusiveStore() {
            return isExclusiveStore;
        }

        public void setExclusiveStore(boolean exclusiveStore) {
            isExclusiveStore = exclusiveStore;
        }
    }
}
