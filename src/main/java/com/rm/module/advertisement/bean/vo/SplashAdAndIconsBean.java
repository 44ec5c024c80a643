/*
 * Holds the advertisement and icon data for the splash screen. AdRepository builds it from
 * SplashAdAndIconsBo and emits it inside a Resource. Its nested AdvertisementBean mirrors the
 * response's advertisement fields and adds an emptyData flag; IconBean mirrors the icon fields.
 * All members are plain getter and setter pairs with no checks, so callers see exactly the values
 * that were set.
 */
package com.rm.module.advertisement.bean.vo;

public class SplashAdAndIconsBean {

    /**
     * AdRepository sets this and iconBean together, so both are non-null on beans it returns. A
     * bean built with the no-argument constructor has both null.
     */
    private AdvertisementBean advertisementBean;
    private IconBean iconBean;

    public IconBean getIconBean() {
        return iconBean;
    }

    public void setIconBean(IconBean iconBean) {
        this.iconBean = iconBean;
    }

    public AdvertisementBean getAdvertisementBean() {
        return advertisementBean;
    }

    public void setAdvertisementBean(AdvertisementBean advertisementBean) {
        this.advertisementBean = advertisementBean;
    }

    /**
     * Field set matches SplashAdAndIconsBo.AdvertismentDtoBean plus emptyData. AdRepository leaves
     * advertCode, advertName and advertUrl at their defaults.
     */
    public static class AdvertisementBean {

        private Object advertCode;
        private String advertName;
        private String advertType;
        private String effectTimeEnd;
        private String effectTimeStart;
        private String isValid;
        private String imgVideoUrl;
        private String advertUrl;
        private String advertVersion;

        private String downloadAdImageName;

        /**
         * Defaults to 2 for beans built without setExpireTime; the repository overwrites it with
         * the response's value.
         */
        private int expireTime = 2;

        /**
         * False unless setEmptyData(true) is called; AdRepository's transform never sets it, so
         * beans it builds report false.
         */
        private boolean emptyData;

        public String getAdvertName() {
            return advertName;
        }

        public void setAdvertName(String advertName) {
            this.advertName = advertName;
        }

        public String getImgVideoUrl() {
            return imgVideoUrl;
        }

        public void setImgVideoUrl(String imgVideoUrl) {
            this.imgVideoUrl = imgVideoUrl;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public void setAdvertUrl(String advertUrl) {
            this.advertUrl = advertUrl;
        }

        public int getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public String getEffectTimeEnd() {
            return effectTimeEnd;
        }

        public void setEffectTimeEnd(String effectTimeEnd) {
            this.effectTimeEnd = effectTimeEnd;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getAdvertVersion() {
            return advertVersion;
        }

        public void setAdvertVersion(String advertVersion) {
            this.advertVersion = advertVersion;
        }

        public Object getAdvertCode() {
            return advertCode;
        }

        public void setAdvertCode(Object advertCode) {
            this.advertCode = advertCode;
        }

        public String getAdvertType() {
            return advertType;
        }

        public void setAdvertType(String advertType) {
            this.advertType = advertType;
        }

        public String getEffectTimeStart() {
            return effectTimeStart;
        }

        public void setEffectTimeStart(String effectTimeStart) {
            this.effectTimeStart = effectTimeStart;
        }

        public String getDownloadAdImageName() {
            return downloadAdImageName;
        }

        public void setDownloadAdImageName(String downloadAdImageName) {
            this.downloadAdImageName = downloadAdImageName;
        }

        /**
         * The only way to change emptyData; there is no constructor argument for it.
         */
        public void setEmptyData(boolean emptyData) {
            this.emptyData = emptyData;
        }

        public boolean isEmptyData() {
            return emptyData;
        }
    }

    /**
     * Icon data copied from SplashAdAndIconsBo.IconDtoBean. The isValid and version fields stay
     * strings, as in the response.
     */
    public static class IconBean {

        private String iconMessageUrl;
        private String isValid;
        private String version;

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getIconMessageUrl() {
            return iconMessageUrl;
        }

        public void setIconMessageUrl(String iconMessageUrl) {
            this.iconMessageUrl = iconMessageUrl;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
