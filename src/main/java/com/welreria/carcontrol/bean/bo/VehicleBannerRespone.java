/*
 * Holds one car-control carousel entry as a plain mutable bean. It combines many scalar fields
 * with nested lists of image components, highlight groups (each with its own image list) and link
 * entries, plus a single finance-service block. Every field is private and read or written
 * directly by a getter/setter pair, with no validation, defaults or derived values. The nested
 * types are static, so each can be built and filled on its own and then attached through the outer
 * setter. Lists and nested objects are stored by reference, so a change made through a returned
 * list shows up in this bean.
 */
package com.welreria.carcontrol.bean.bo;

import java.util.List;

/**
 * 车控轮播结果类
 */
public class VehicleBannerRespone {

    /**
     * Typed as Object, like the other Object fields here, so it accepts a value of any type; a
     * reader must check the runtime type before casting, and it stays null until set.
     */
    private Object pointLocation;
    /**
     * Held as a long, so values beyond the int range fit; it reads 0 when never set.
     */
    private long listingTime;
    /**
     * A primitive int, so a bean whose id was never set reads 0, the same as one given an explicit
     * 0.
     */
    private int id;
    private String type;
    /**
     * Nothing in this class sorts by sortNum or sortIndex; any ordering of entries is done by the
     * code that reads them.
     */
    private int sortNum;
    private String vehicleCode;
    private String brand;
    private String vehicleName;
    private Object salesCopywriting;
    /**
     * Kept apart from the int sortNum; the two are set independently and the class never compares
     * or syncs them.
     */
    private Object sortIndex;
    private Object vehicleDetailAddr;
    private Object virtualControlAddr;
    private Object orderCarAddr;
    private Object trialAddr;
    private Object liveType;
    /**
     * Held as int rather than boolean, and no code here interprets the values; showDetail below is
     * treated the same way.
     */
    private int showAtlas;
    private int showDetail;
    private Object liveUrl;
    private String smallImg;
    private Object bigImg;
    private Object backgroundImg;
    private Object bigBackgroundImg;
    private String shareTitle;
    private String shareCopywriting;
    /**
     * This String and the boolean orderCarFlagString below are separate fields, and setting one
     * never changes the other; the same holds for the vehicleDetail, virtualControl and trial
     * pairs.
     */
    private String orderCarFlag;
    private String vehicleDetailFlag;
    private String virtualControlFlag;
    private String trialFlag;
    private Object mainVideo;
    private Object flagImg;
    /**
     * Stored as text, so its accessor is getIsHot rather than an is-style boolean getter; the
     * class never parses the value, and isSales and isPartner work the same way.
     */
    private String isHot;
    private String isSales;
    private Object coverUrl;
    private Object carFunction;
    /**
     * The lowercase u carries into the accessor names getDetailurl and setDetailurl, so JavaBeans
     * property lookup sees the property as detailurl; any name-based mapping must match that exact
     * casing.
     */
    private String detailurl;
    private String jumpDetailType;
    private String isPartner;
    /**
     * A primitive boolean, so it reads false until set, and by JavaBeans convention its getter is
     * isOrderCarFlagString.
     */
    private boolean orderCarFlagString;
    private boolean vehicleDetailFlagString;
    private boolean virtualControlFlagString;
    private boolean trialFlagString;
    private Object functionList;
    private int subBrand;
    private String mpPosterImg;

    /**
     * The wildcard element type means elements can be read only as Object, and nothing but null
     * can be added through this reference.
     */
    private List<?> wordsCompList;
    /**
     * Null until set; the getter hands back the same list object, so a caller who edits it is
     * editing this bean's data.
     */
    private List<VehicleBannerBtnRespone> linkConfigDtoList;
    private List<ImgComListBean> imgComList;
    private List<BrightListBean> brightList;
    /**
     * A single nested object rather than a list; it is null until setFinanceService is called.
     */
    private FinanceServiceData financeService;

    /**
     * Returns null when nothing was set, so a reader must check it before calling getImgUrl or
     * getLinkUrl.
     */
    public FinanceServiceData getFinanceService() {
        return financeService;
    }

    public void setFinanceService(FinanceServiceData financeService) {
        this.financeService = financeService;
    }

    public Object getVirtualControlAddr() {
        return virtualControlAddr;
    }

    public void setVirtualControlAddr(Object virtualControlAddr) {
        this.virtualControlAddr = virtualControlAddr;
    }

    public Object getPointLocation() {
        return pointLocation;
    }

    public void setPointLocation(Object pointLocation) {
        this.pointLocation = pointLocation;
    }

    public boolean isTrialFlagString() {
        return trialFlagString;
    }

    public void setTrialFlagString(boolean trialFlagString) {
        this.trialFlagString = trialFlagString;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJumpDetailType() {
        return jumpDetailType;
    }

    public void setJumpDetailType(String jumpDetailType) {
        this.jumpDetailType = jumpDetailType;
    }

    public String getIsPartner() {
        return isPartner;
    }

    public void setIsPartner(String isPartner) {
        this.isPartner = isPartner;
    }

    public Object getBigImg() {
        return bigImg;
    }

    public void setBigImg(Object bigImg) {
        this.bigImg = bigImg;
    }

    public Object getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(Object backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    /**
     * The price field is declared further down the class; Java lets a method use a field declared
     * after it.
     */
    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    /**
     * Typed as Object like the other loosely typed fields, so no numeric operation can be done on
     * it without a cast.
     */
    private Object price;

    public Object getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(Object liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public boolean isVehicleDetailFlagString() {
        return vehicleDetailFlagString;
    }

    public void setVehicleDetailFlagString(boolean vehicleDetailFlagString) {
        this.vehicleDetailFlagString = vehicleDetailFlagString;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Object getCarFunction() {
        return carFunction;
    }

    public void setCarFunction(Object carFunction) {
        this.carFunction = carFunction;
    }

    public long getListingTime() {
        return listingTime;
    }

    public void setListingTime(long listingTime) {
        this.listingTime = listingTime;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public boolean isOrderCarFlagString() {
        return orderCarFlagString;
    }

    public void setOrderCarFlagString(boolean orderCarFlagString) {
        this.orderCarFlagString = orderCarFlagString;
    }

    /**
     * Returns the stored list itself, not a copy, or null when it was never set.
     */
    public List<BrightListBean> getBrightList() {
        return brightList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setBrightList(List<BrightListBean> brightList) {
        this.brightList = brightList;
    }

    public Object getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(Object coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getOrderCarFlag() {
        return orderCarFlag;
    }

    public void setOrderCarFlag(String orderCarFlag) {
        this.orderCarFlag = orderCarFlag;
    }

    public Object getOrderCarAddr() {
        return orderCarAddr;
    }

    public void setOrderCarAddr(Object orderCarAddr) {
        this.orderCarAddr = orderCarAddr;
    }

    public String getVirtualControlFlag(){
        return virtualControlFlag;
    }

    public void setVirtualControlFlag(String virtualControlFlag){
        this.virtualControlFlag = virtualControlFlag;
    }

    public Object getFlagImg() {
        return flagImg;
    }

    public void setFlagImg(Object flagImg) {
        this.flagImg = flagImg;
    }

    
    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public Object getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Object sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Object getLiveType() {
        return liveType;
    }

    public void setLiveType(Object liveType) {
        this.liveType = liveType;
    }

    public Object getMainVideo() {
        return mainVideo;
    }

    public void setMainVideo(Object mainVideo) {
        this.mainVideo = mainVideo;
    }

    public Object getBigBackgroundImg() {
        return bigBackgroundImg;
    }

    public void setBigBackgroundImg(Object bigBackgroundImg) {
        this.bigBackgroundImg = bigBackgroundImg;
    }

    public Object getSalesCopywriting() {
        return salesCopywriting;
    }

    public void setSalesCopywriting(Object salesCopywriting) {
        this.salesCopywriting = salesCopywriting;
    }

    /**
     * The caller gets a List<?> back and can read its elements only as Object.
     */
    public List<?> getWordsCompList() {
        return wordsCompList;
    }

    /**
     * Accepts a list of any element type, because the field is declared with a wildcard.
     */
    public void setWordsCompList(List<?> wordsCompList) {
        this.wordsCompList = wordsCompList;
    }

    public int getSubBrand() {
        return subBrand;
    }

    public void setSubBrand(int subBrand) {
        this.subBrand = subBrand;
    }

    public String getShareCopywriting() {
        return shareCopywriting;
    }

    public void setShareCopywriting(String shareCopywriting) {
        this.shareCopywriting = shareCopywriting;
    }

    public List<ImgComListBean> getImgComList() {
        return imgComList;
    }

    public void setImgComList(List<ImgComListBean> imgComList) {
        this.imgComList = imgComList;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public Object getVehicleDetailAddr() {
        return vehicleDetailAddr;
    }

    public void setVehicleDetailAddr(Object vehicleDetailAddr) {
        this.vehicleDetailAddr = vehicleDetailAddr;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public int getShowAtlas() {
        return showAtlas;
    }

    public void setShowAtlas(int showAtlas) {
        this.showAtlas = showAtlas;
    }

    public String getIsSales() {
        return isSales;
    }

    public void setIsSales(String isSales) {
        this.isSales = isSales;
    }

    public Object getTrialAddr() {
        return trialAddr;
    }

    public void setTrialAddr(Object trialAddr) {
        this.trialAddr = trialAddr;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }

    public String getTrialFlag() {
        return trialFlag;
    }

    public void setTrialFlag(String trialFlag) {
        this.trialFlag = trialFlag;
    }

    public Object getFunctionList() {
        return functionList;
    }

    public void setFunctionList(Object functionList) {
        this.functionList = functionList;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public List<VehicleBannerBtnRespone> getLinkConfigDtoList() {
        return linkConfigDtoList;
    }

    /**
     * Stores the given list without copying it; passing null clears the entries.
     */
    public void setLinkConfigDtoList(List<VehicleBannerBtnRespone> linkConfigDtoList) {
        this.linkConfigDtoList = linkConfigDtoList;
    }

    public boolean isVirtualControlFlagString() {
        return virtualControlFlagString;
    }

    /**
     * Sets only the boolean field; the String virtualControlFlag is left unchanged.
     */
    public void setVirtualControlFlagString(boolean virtualControlFlagString){
        this.virtualControlFlagString = virtualControlFlagString;
    }

    public String getMpPosterImg() {
        return mpPosterImg;
    }

    public void setMpPosterImg(String mpPosterImg) {
        this.mpPosterImg = mpPosterImg;
    }

    public String getVehicleDetailFlag() {
        return vehicleDetailFlag;
    }

    public void setVehicleDetailFlag(String vehicleDetailFlag) {
        this.vehicleDetailFlag = vehicleDetailFlag;
    }

    /**
     * Static, so it is created on its own as new VehicleBannerRespone.FinanceServiceData() without
     * an outer instance, then attached with setFinanceService.
     */
    public static class FinanceServiceData {

        private String imgUrl;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * Static nested element type of imgComList; each instance is filled through its own setters
     * and added to that list.
     */
    public static class ImgComListBean {

        private String contentType;
        private String brand;
        private int id;
        private int userType;
        private int sortNum;
        /**
         * linkUrl is Object here while componentUrl and componentSeatUrl are Strings, so values
         * cannot be moved between them without a type check.
         */
        private Object linkUrl;
        private Object componentTitle;
        private Object componentContent;
        private String componentUrl;
        private String vehicleCode;
        private String componentSeatUrl;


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

        /**
         * Uses componentDescription, which is declared below its accessors; the field order has no
         * effect on behavior.
         */
        public String getComponentDescription() {
            return componentDescription;
        }

        public void setComponentDescription(String componentDescription) {
            this.componentDescription = componentDescription;
        }

        private String componentDescription;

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
    }

    /**
     * Static nested element type of brightList; it carries its own nested image list, giving a
     * three-level structure from the outer bean down to the images.
     */
    public static class BrightListBean {

        private String brightType;
        private String vehicleCode;
        private int sortNum;
        private Object bgImg;
        private int id;
        private String title;
        private String brand;
        /**
         * Null until set, and returned by reference like the other lists in this file.
         */
        private List<TbVehicleBrightImgDtoListBean> tbVehicleBrightImgDtoList;

        public List<TbVehicleBrightImgDtoListBean> getTbVehicleBrightImgDtoList() {
            return tbVehicleBrightImgDtoList;
        }

        public void setTbVehicleBrightImgDtoList(List<TbVehicleBrightImgDtoListBean> tbVehicleBrightImgDtoList) {
            this.tbVehicleBrightImgDtoList = tbVehicleBrightImgDtoList;
        }

        public String getBrightType() {
            return brightType;
        }

        public void setBrightType(String brightType) {
            this.brightType = brightType;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public Object getBgImg() {
            return bgImg;
        }

        public void setBgImg(Object bgImg) {
            this.bgImg = bgImg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * Nested inside a static nested class, so it is created as new
         * VehicleBannerRespone.BrightListBean.TbVehicleBrightImgDtoListBean() without any
         * enclosing instance.
         */
        public static class TbVehicleBrightImgDtoListBean {


            /**
             * Here bigImg is a String and smallImg is an Object, the reverse of the outer class's
             * types, so copying between the levels needs a conversion or cast.
             */
            private String bigImg;
            private Object smallImg;
            /**
             * No code here links brightId to an enclosing BrightListBean's id; the two are set
             * independently.
             */
            private int brightId;
            private Object linkUrl;
            private String description;
            private int sortNum;
            private Object param;
            private int id;
            private String title;

            public String getBigImg() {
                return bigImg;
            }

            public void setBigImg(String bigImg) {
                this.bigImg = bigImg;
            }

            public Object getSmallImg() {
                return smallImg;
            }

            public void setSmallImg(Object smallImg) {
                this.smallImg = smallImg;
            }

            /**
             * Reads a field declared further down the class, next to minSortNumber.
             */
            public Object getMaxSortNumber() {
                return maxSortNumber;
            }

            public void setMaxSortNumber(Object maxSortNumber) {
                this.maxSortNumber = maxSortNumber;
            }

            public Object getMinSortNumber() {
                return minSortNumber;
            }

            public void setMinSortNumber(Object minSortNumber) {
                this.minSortNumber = minSortNumber;
            }

            public Object getParam() {
                return param;
            }

            public void setParam(Object param) {
                this.param = param;
            }

            /**
             * Both are Object and unchecked: no code enforces that min is below max or that
             * sortNum falls between them.
             */
            private Object maxSortNumber;
            private Object minSortNumber;

            public int getBrightId() {
                return brightId;
            }

            public void setBrightId(int brightId) {
                this.brightId = brightId;
            }

            public Object getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(Object linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * An int that is 0 until set, independent of the Object-typed max and min sort numbers
             * above.
             */
            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
