/*
 * Carries the banner list for the main screen's multi-type list and tags itself with item type 0,
 * so the adapter can tell it apart from the other IVehicleMainViewData kinds. Each
 * VehicleBannerData entry is a plain record of display, link and financing fields plus a list of
 * button configurations. Its methods only store and return fields and derive nothing. Entries are
 * independent, and their order is whatever the setter received.
 */
package com.welreria.carcontrol.bean.vo;

import com.welreria.carcontrol.bean.bo.VehicleBannerBtnRespone;

import java.util.List;

public class VehicleBannerViewData implements IVehicleMainViewData {
    /**
     * 轮播图列表
     */
    private List<VehicleBannerData> vehicleBannerLists;

    /**
     * Returns the stored reference itself, so changes made through it alter this object's banner
     * list.
     */
    public List<VehicleBannerData> getVehicleBannerLists() {
        return vehicleBannerLists;
    }

    /**
     * Keeps the caller's list without copying; null is accepted and is returned as-is by the
     * getter.
     */
    public void setVehicleBannerLists(List<VehicleBannerData> vehicleBannerLists) {
        this.vehicleBannerLists = vehicleBannerLists;
    }

    /**
     * Fixed at 0 for every instance; MultiItemEntity adapters pick the layout from this value, so
     * it must differ from the 4 and 5 returned by the partner-plan and news items.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * 轮播图实体数据
     */
    public static class VehicleBannerData {

        /**
         * Reference fields left unset stay null and int fields stay 0; blShowChange is the only
         * field with an explicit initializer.
         */
        private String detailurl;
        /**
         * Starts false, so a fresh entry reports isBlShowChange() as false until
         * setBlShowChange(true) is called.
         */
        private boolean blShowChange = false;
        private String vehicleCode;
        private String componentSeatUrl;
        private String componentDescription;
        private String componentUrl;
        /**
         * These three are Object-typed, so any value fits and readers must check the type before
         * casting.
         */
        private Object componentContent;
        private Object componentTitle;
        private Object linkUrl;
        /**
         * Only stored; nothing here sorts vehicleBannerLists by it, so display order follows the
         * list's own order unless other code sorts it.
         */
        private int sortNum;
        private int userType;
        private int id;
        private String brand;
        private String contentType;
        private String smallImg;
        /**
         * Held by reference like the outer list and may be null when never set.
         */
        private List<VehicleBannerBtnRespone> linkConfigDtoList;

        private String solutionName;
        /**
         * Financing figures are ints, so they hold whole numbers only; for example,
         * setDownPayment(1999) stores 1999 and nothing here scales, rounds or formats it.
         */
        private int downPayment;
        private int monthlyPayment;
        private int nper;
        private String financeImgUrl;
        private String financeLinkUrl;

        public String getDetailurl() {
            return detailurl;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        /**
         * The boolean getter uses the is prefix, so bean-style tools see the property as
         * blShowChange.
         */
        public boolean isBlShowChange() {
            return blShowChange;
        }

        public void setBlShowChange(boolean blShowChange) {
            this.blShowChange = blShowChange;
        }

        public String getSolutionName() {
            return solutionName;
        }

        public void setSolutionName(String solutionName) {
            this.solutionName = solutionName;
        }

        public int getDownPayment() {
            return downPayment;
        }

        public void setDownPayment(int downPayment) {
            this.downPayment = downPayment;
        }

        public int getMonthlyPayment() {
            return monthlyPayment;
        }

        public void setMonthlyPayment(int monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
        }

        public int getNper() {
            return nper;
        }

        public void setNper(int nper) {
            this.nper = nper;
        }

        public String getFinanceImgUrl() {
            return financeImgUrl;
        }

        public void setFinanceImgUrl(String financeImgUrl) {
            this.financeImgUrl = financeImgUrl;
        }

        public String getFinanceLinkUrl() {
            return financeLinkUrl;
        }

        public void setFinanceLinkUrl(String financeLinkUrl) {
            this.financeLinkUrl = financeLinkUrl;
        }

        public List<VehicleBannerBtnRespone> getLinkConfigDtoList() {
            return linkConfigDtoList;
        }

        public void setLinkConfigDtoList(List<VehicleBannerBtnRespone> linkConfigDtoList) {
            this.linkConfigDtoList = linkConfigDtoList;
        }

        public String getComponentSeatUrl() {
            return componentSeatUrl;
        }

        public void setComponentSeatUrl(String componentSeatUrl) {
            this.componentSeatUrl = componentSeatUrl;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        public String getComponentDescription() {
            return componentDescription;
        }

        public void setComponentDescription(String componentDescription) {
            this.componentDescription = componentDescription;
        }

        public String getComponentUrl() {
            return componentUrl;
        }

        public void setComponentUrl(String componentUrl) {
            this.componentUrl = componentUrl;
        }

        public Object getComponentContent() {
            return componentContent;
        }

        public void setComponentContent(Object componentContent) {
            this.componentContent = componentContent;
        }

        public Object getComponentTitle() {
            return componentTitle;
        }

        public void setComponentTitle(Object componentTitle) {
            this.componentTitle = componentTitle;
        }

        public Object getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(Object linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }
    }
}
