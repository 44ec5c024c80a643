/*
 * Models a response envelope: a result code, an error message, a timing figure, a success flag and
 * a nested payload. The payload is the nested DataBean, which carries the same emoji and
 * emojiVersion strings as EmojiConfigData plus five more string fields.
 */
package com.rm.module.emoji.entity;

public class ImageConfigBean {
    private int resultCode;
    /**
     * Typed Object, so callers must check or cast it before use.
     */
    private Object errMsg;
    private int elapsedMilliseconds;
    /**
     * Inside this class, DataBean names the nested type below, not
     * com.rm.module.emoji.entity.DataBean.
     */
    private DataBean data;
    private boolean success;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    public int getElapsedMilliseconds() {
        return elapsedMilliseconds;
    }

    public void setElapsedMilliseconds(int elapsedMilliseconds) {
        this.elapsedMilliseconds = elapsedMilliseconds;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static, so it can be created without an outer instance. Code elsewhere must write
     * ImageConfigBean.DataBean to keep it apart from the entity DataBean.
     */
    public static class DataBean {

        private String emoji;
        private String emojiVersion;
        private String widthpercent;
        private String urlpath;
        private String sizesign;
        private String keyname;
        /**
         * Every payload field is a String, numeric-looking ones included, so the caller must parse
         * values such as widthpercent or quality.
         */
        private String quality;

        public String getEmoji() {
            return emoji;
        }

        public void setEmoji(String emoji) {
            this.emoji = emoji;
        }

        public String getEmojiVersion() {
            return emojiVersion;
        }

        public void setEmojiVersion(String emojiVersion) {
            this.emojiVersion = emojiVersion;
        }

        public String getWidthpercent() {
            return widthpercent;
        }

        public void setWidthpercent(String widthpercent) {
            this.widthpercent = widthpercent;
        }

        public String getUrlpath() {
            return urlpath;
        }

        public void setUrlpath(String urlpath) {
            this.urlpath = urlpath;
        }

        public String getSizesign() {
            return sizesign;
        }

        public void setSizesign(String sizesign) {
            this.sizesign = sizesign;
        }

        public String getKeyname() {
            return keyname;
        }

        public void setKeyname(String keyname) {
            this.keyname = keyname;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }
    }
}
