/*
 * Models a maintenance service list result as a tree of plain beans. The top level carries a
 * request id and one combo. The combo holds the vehicle model, mileage, a parts total and a list
 * of categories, and each category holds a name and a list of services with their parts. Data only
 * flows downward through getters, and no method computes, validates or links values across levels.
 * Every list and string starts null and every int starts 0 until a setter runs.
 */
package com.welreria.appointmaintain.bean.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaintainServiceListResponseBean {

    private String reqId;
    /**
     * A single combo object, not a list. It stays null until setMaintenanceServiceCombo runs, so
     * readers must check it before walking the categories.
     */
    private MaintenanceServiceComboBean maintenanceServiceCombo;


    /**
     * Returns the stored combo reference, so edits made through it change this response.
     */
    public MaintenanceServiceComboBean getMaintenanceServiceCombo() {
        return maintenanceServiceCombo;
    }

    public void setMaintenanceServiceCombo(MaintenanceServiceComboBean maintenanceServiceCombo) {
        this.maintenanceServiceCombo = maintenanceServiceCombo;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public static class MaintenanceServiceComboBean {

        private String vehicleModel;
        private String mileage;
        /**
         * Held as a string and never recomputed from the parts lists of the services below, so the
         * two can disagree if only one is changed.
         */
        private String partsTotalAmount;
        private List<CategorysBean> categorys;

        public String getPartsTotalAmount() {
            return partsTotalAmount;
        }

        public void setPartsTotalAmount(String partsTotalAmount) {
            this.partsTotalAmount = partsTotalAmount;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        /**
         * Returns the stored categories list unchanged, or null when it was never set.
         */
        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<CategorysBean> categorys) {
            this.categorys = categorys;
        }

        /**
         * Category and service are static nested classes, so either can be created and kept
         * without any enclosing combo or response instance.
         */
        public static class CategorysBean {

            private String categoryName;
            private List<ServicesBean> services;

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public List<ServicesBean> getServices() {
                return services;
            }

            public void setServices(List<ServicesBean> services) {
                this.services = services;
            }

            /**
             * Only this level implements Serializable. Java serialization of a service also writes
             * its parts ArrayList and each element in it, so it succeeds only if the
             * MaintainPartsBean objects in that list are serializable too.
             */
            public static class ServicesBean  implements Serializable{
                /**
                 * The int fields here (showRemind, vcTypeId, serviceStatus, groupType, groupMust,
                 * selectType, selectCount) default to 0, so an unset flag and a real value of 0
                 * look the same.
                 */
                private int showRemind;
                private String service;
                private String classify;
                private String serviceCode;
                private int vcTypeId;
                private String remindMethod;
                /**
                 * restTime, restMileage and incrementMileage are strings, and this class does no
                 * parsing or arithmetic on them.
                 */
                private String restTime;
                private String restMileage;
                private int serviceStatus;
                private String incrementMileage;
                private String desc;
                /**
                 * Typed as the concrete ArrayList rather than List, so setParts accepts only an
                 * ArrayList and getParts hands back the stored instance itself.
                 */
                private ArrayList<MaintainPartsBean> parts;
                private int groupType;
                private int groupMust;
                private int selectType;
                //选择项目个数
                private int selectCount;

                /**
                 * Plain accessor pair. Nothing ties selectCount to selectType or to the size of
                 * any list.
                 */
                public int getSelectCount() {
                    return selectCount;
                }

                public void setSelectCount(int selectCount) {
                    this.selectCount = selectCount;
                }

                public int getSelectType() {
                    return selectType;
                }

                public void setSelectType(int selectType) {
                    this.selectType = selectType;
                }

                public int getGroupType() {
                    return groupType;
                }

                public void setGroupType(int groupType) {
                    this.groupType = groupType;
                }

                public int getGroupMust() {
                    return groupMust;
                }

                public void setGroupMust(int groupMust) {
                    this.groupMust = groupMust;
                }

                public int getShowRemind() {
                    return showRemind;
                }

                public void setShowRemind(int showRemind) {
                    this.showRemind = showRemind;
                }


                public String getClassify() {
                    return classify;
                }

                public void setClassify(String classify) {
                    this.classify = classify;
                }

                public String getRestTime() {
                    return restTime;
                }

                public void setRestTime(String restTime) {
                    this.restTime = restTime;
                }


                public String getServiceCode() {
                    return serviceCode;
                }

                public void setServiceCode(String serviceCode) {
                    this.serviceCode = serviceCode;
                }

                public int getVcTypeId() {
                    return vcTypeId;
                }

                public void setVcTypeId(int vcTypeId) {
                    this.vcTypeId = vcTypeId;
                }

                public String getRemindMethod() {
                    return remindMethod;
                }

                public void setRemindMethod(String remindMethod) {
                    this.remindMethod = remindMethod;
                }

                public String getRestMileage() {
                    return restMileage;
                }

                public void setRestMileage(String restMileage) {
                    this.restMileage = restMileage;
                }

                public int getServiceStatus() {
                    return serviceStatus;
                }

                public void setServiceStatus(int serviceStatus) {
                    this.serviceStatus = serviceStatus;
                }

                public String getService() {
                    return service;
                }

                public void setService(String service) {
                    this.service = service;
                }

                public String getIncrementMileage() {
                    return incrementMileage;
                }

                public void setIncrementMileage(String incrementMileage) {
                    this.incrementMileage = incrementMileage;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                /**
                 * Returns the live list, so changes made through it are seen by every holder of
                 * this service object.
                 */
                public ArrayList<MaintainPartsBean> getParts() {
                    return parts;
                }

                public void setParts(ArrayList<MaintainPartsBean> parts) {
                    this.parts = parts;
                }

            }
        }
    }
}
