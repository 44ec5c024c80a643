/*
 * The outer request has one public String field, maintenanceSaicHistory. MaintainHistoryBean is
 * filled through setters only and has no getters, so nothing in this file reads its values back.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;
import java.util.List;

/**
 * New maintenance record: the record travels as a JSON string of MaintainHistoryBean.
 */
public class CreateMaintainRecordRequestBean extends BaseRequestBean {

    /**
     * Public with no setter, so callers assign it directly; it stays null until they do.
     */
    public String maintenanceSaicHistory;

    public static class MaintainHistoryBean {

        private String serviceTime;
        /**
         * mileage, serviceCost and currentMileage are all Strings; no number format is checked
         * here.
         */
        private String mileage;
        private String serviceCost;
        /**
         * The list is stored by reference, so later changes to the caller's list show up in this
         * bean.
         */
        private List<String> serviceItems;
        private String vinNo;
        private String licenseNo;
        private String currentMileage;
        private String userId;
        private String tel;
        private String name;

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public void setServiceCost(String serviceCost) {
            this.serviceCost = serviceCost;
        }

        public void setServiceItems(List<String> serviceItems) {
            this.serviceItems = serviceItems;
        }

        public void setVinNo(String vinNo) {
            this.vinNo = vinNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public void setCurrentMileage(String currentMileage) {
            this.currentMileage = currentMileage;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
