/*
 * Plain holder of seven image and emoji configuration strings, each with one getter and one
 * setter. It does no validation, parsing or defaulting, so every field stays null until its setter
 * is called.
 */
package com.welreria.social.model.vo;

public class SocialImageConfigData {
    /**
     * Kept as a string, like quality below; converting either to a number is left to the callers.
     */
    private String widthPercent;

    private String urlPath;

    private String sizeSign;

    private String keyName;

    private String quality;

    private String emoji;

    private String emojiVersion;

    public String getWidthPercent() {
        return widthPercent;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getSizeSign() {
        return sizeSign;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getQuality() {
        return quality;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getEmojiVersion() {
        return emojiVersion;
    }

    public void setWidthPercent(String widthPercent) {
        this.widthPercent = widthPercent;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setSizeSign(String sizeSign) {
        this.sizeSign = sizeSign;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setEmojiVersion(String emojiVersion) {
        this.emojiVersion = emojiVersion;
    }
}
