/*
 * Holds the splash response body as two nested beans, one for the advertisement and one for the
 * icon. AdRepository reads both through the getters and builds a SplashAdAndIconsBean only when
 * neither is null. The nested beans are plain holders with a getter and setter per field and no
 * validation. Values such as validity flags and times are kept as strings exactly as they were
 * set, with no parsing here.
 */
package com.rm.module.advertisement.bean.bo;

import java.io.Serializable;

public class SplashAdAndIconsBo implements Serializable {

    /**
     * Null when unset, which makes AdRepository's transform return null for the whole response.
     */
    private AdvertismentDtoBean advertismentDto;
    private IconDtoBean iconDto;

    public IconDtoBean getIconDto() {
        return iconDto;
    }

    public void setIconDto(IconDtoBean iconDto) {
        this.iconDto = iconDto;
    }

    public AdvertismentDtoBean getAdvertismentDto() {
        return advertismentDto;
    }

    public void setAdvertismentDto(AdvertismentDtoBean advertismentDto) {
        this.advertismentDto = advertismentDto;
    }

    /**
     * Advertisement part of the response. Apart from expireTime, every field starts null until its
     * setter runs.
     */
    public static class AdvertismentDtoBean {

        /**
         * Typed Object, so it holds whatever value is assigned without conversion; AdRepository
         * does not copy it, nor advertName or advertUrl.
         */
        private Object advertCode;
        private String advertName;
        private String advertType;
        /**
         * Effect start and end times are plain strings; nothing in this class checks their format
         * or that start precedes end.
         */
        private String effectTimeEnd;
        private String effectTimeStart;
        /**
         * A string rather than a boolean; it is copied into AdvertisementBean unchanged, so any
         * interpretation happens where it is read.
         */
        private String isValid;
        private String imgVideoUrl;
        private String advertUrl;
        private String advertVersion;

        private String downloadAdImageName;

        /**
         * Defaults to 2 when setExpireTime is never called. AdRepository copies whatever value is
         * here, so an unset field still arrives as 2 in the bean.
         */
        private int expireTime = 2;

        public String getDownloadAdImageName() {
            return downloadAdImageName;
        }

        public void setDownloadAdImageName(String downloadAdImageName) {
            this.downloadAdImageName = downloadAdImageName;
        }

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
    }

    /**
     * Icon part of the response; AdRepository copies its three string fields one for one into
     * SplashAdAndIconsBean.IconBean.
     */
    public static class IconDtoBean {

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
