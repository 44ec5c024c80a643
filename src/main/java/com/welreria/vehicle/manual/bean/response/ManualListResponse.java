/*
 * Reply for a book's manuals, typed as a list of ManualItem in the base response. An item whose
 * type equals TYPE_VIDEO is a video entry, and the others are manuals with download fields. Items
 * have only getters, so their values come in through deserialization.
 */
package com.welreria.vehicle.manual.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

/**
 * Reply of a book's manuals: PDF manuals to download and, as type "video", the model's video
 * manuals.
 */
public class ManualListResponse extends BaseResponseBean<List<ManualListResponse.ManualItem>> {

    /**
     * Compare it with getType; the match is case-sensitive when done with equals.
     */
    public static final String TYPE_VIDEO = "video";

    /**
     * No setters or constructor arguments: fields are filled only by field-level deserialization,
     * and unset fields stay null, 0 or false.
     */
    public static class ManualItem implements IKeepBean {

        private String bookId;
        private String title;
        private String desc;
        private String type;
        private String model;
        private String downloadUrl;
        private String fileName;
        private String showName;
        /**
         * An int, so it holds at most 2,147,483,647 in whatever unit the server uses.
         */
        private int fileSize;
        private String ffc;
        private String brand;
        /**
         * A long, unlike the int fields, so it can hold epoch-scale numbers.
         */
        private long updateTime;

        public String getBookId() {
            return bookId;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }

        public String getModel() {
            return model;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public String getShowName() {
            return showName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getFfc() {
            return ffc;
        }

        public String getBrand() {
            return brand;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
