/*
 * Holds the result of a branch search as plain data: a status code, a message and a DataBean
 * payload, plus two nested record types for branch entries and model options. DataBean groups the
 * filter lists (business scopes, ascType values, models) with the list of branches, and
 * ModelAllBean and BranchInfosBean are the element types of those lists. No member validates,
 * copies or converts anything. Each list getter hands back the very list held by the bean, so
 * changes made through it show up in the bean. The three nested classes implement Serializable;
 * the outer class does not.
 */
package com.welreria.serviceshop.bean.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchBranchResponseBean {

	    /**
	     * Numeric result code of the search; it reads as 0 until something assigns it.
	     */
	    private int status;
	    private String msg;
	    /**
	     * Payload of the response; it stays null until assigned, so readers need a null check
	     * before going into it.
	     */
	    private DataBean data;

	    /**
	     * This is a non-static inner class, so every DataBean is bound to an enclosing
	     * SearchBranchResponseBean and must be created as outer.new DataBean(). It has no explicit
	     * constructor, so the implicit no-argument one is used.
	     */
	    public  class DataBean implements Serializable {
	        /**
	         * This list covers the whole result and is separate from each branch's own
	         * businessScope list. It is typed as ArrayList rather than List, so the setter accepts
	         * only an ArrayList.
	         */
	        private ArrayList<String> businessScope;
	        /**
	         * Here ascType is a list of strings, while each BranchInfosBean keeps a single ascType
	         * string.
	         */
	        private ArrayList<String> ascType;
	        /**
	         * Branch entries of the result; null until set.
	         */
	        private List<BranchInfosBean> branchInfos;
	        /**
	         * Model options, each pairing a name and id with a selection flag that starts as
	         * false.
	         */
	        private List<ModelAllBean> modelAll;

	        /**
	         * Returns the stored list itself, not a copy, so adding to it or removing from it
	         * changes this bean.
	         */
	        public ArrayList<String> getBusinessScope() {
	            return businessScope;
	        }

	        /**
	         * Keeps the passed reference as it is; null is accepted and simply stored.
	         */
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
	     * This is a static nested class, so it can be created without a SearchBranchResponseBean
	     * instance. Its only constructor takes name and id, which removes the implicit no-argument
	     * constructor.
	     */
	    public static  class ModelAllBean implements Serializable {

	        private String name;
	        private String id;
	        
	        /**
	         * Selection flag, false after construction. Under JavaBeans naming, the accessors
	         * isS() and setS() describe a boolean property named s, not isS.
	         */
	        private boolean isS;

	        /**
	         * Sets only name and id, and nothing checks either value, so both may be null.
	         */
	        public ModelAllBean(String name, String id) {
				super();
				this.name = name;
				this.id = id;
			}

			public boolean isS() {
				return isS;
			}

			public void setS(boolean isS) {
				this.isS = isS;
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
	     * One branch in the search result. Parallel fields prefixed pre and after (ascCode,
	     * ascFullname, address, lat, lng, serviceHotline) keep two separate sets of the same kinds
	     * of detail for one branch. Numbers default to 0 or 0.0 and booleans to false when they
	     * are never set.
	     */
	    public static  class BranchInfosBean implements Serializable {

	        private String city;
	        private String businessEndHour;
	        private String saleVehicleModel;
	        /**
	         * Coordinates are doubles, so an unset value reads as 0.0 and cannot be told apart
	         * from a real zero coordinate.
	         */
	        private double afterLng;
	        private double preLat;
	        private double afterLat;
	        private String ascName;
	        /**
	         * Because this field is paired with isExclusiveStore() and setExclusiveStore(), the
	         * bean property name is exclusiveStore.
	         */
	        private boolean isExclusiveStore;
	        private String preAddress;
	        private String afterAscFullname;
	        private String preAscCode;
	        private String businessStartHour;
	        /**
	         * This is stored as a String rather than a boolean, so callers compare its text
	         * instead of testing it directly.
	         */
	        private String supportPayOnline;
	        private String afterAddress;
	        /**
	         * Distance is a double here, while
	         * ServiceSaleExclusiveResponseBean.CustomerInfoListBean keeps its distance as a
	         * String.
	         */
	        private double distance;
	        private String dealerBrand;
	        private String level;
	        private String preServiceHotline;
	        private String preAscFullname;
	        private String dealerMark;
	        private String afterAscCode;
	        /**
	         * Integer code that reads as 0 when unset; nothing in this class interprets its
	         * values.
	         */
	        private int openStatus;
	        /**
	         * The count and, below, avgScore are held as Strings. Numeric use needs parsing, which
	         * throws NumberFormatException on non-numeric text.
	         */
	        private String allNum;
	        private double preLng;
	        private int maintenanceBooking;
	        private String ascType;
	        private String sapCode;
	        private String avgScore;
	        private String branchCode;
	        /**
	         * Ordering value that defaults to 0, so unset entries tie with any entry whose sort is
	         * 0.
	         */
	        private int sort;
	        private String afterServiceHotline;
	        
	        private String province;
	        /**
	         * Per-branch scope list, separate from the DataBean list of the same name; its getter
	         * returns this same list, not a copy.
	         */
	        private ArrayList<String> businessScope;
	        private ArrayList<String> icon;
	        /**
	         * This flag is an int rather than a boolean and is reached through getIsRB() and
	         * setIsRB().
	         */
	        private int isRB;
	        /**
	         * The underscore in the name carries into the accessors getR_name() and setR_name().
	         */
	        private String r_name;
	        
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
			public boolean isExclusiveStore() {
				return isExclusiveStore;
			}
			public void setExclusiveStore(boolean isExclusiveStore) {
				this.isExclusiveStore = isExclusiveStore;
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
	         * Returns the stored icon list itself, so mutating it changes this bean.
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

	        /**
	         * Declared among the accessors rather than with the other fields; where it sits does
	         * not change how it behaves.
	         */
	        private String testDrive;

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

	        public ArrayList<String> getBusinessScope() {
	            return businessScope;
	        }

	        public void setBusinessScope(ArrayList<String> businessScope) {
	            this.businessScope = businessScope;
	        }
	    }
}
