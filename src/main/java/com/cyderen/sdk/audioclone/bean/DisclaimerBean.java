/*
 * Carries where the disclaimer content can be fetched and which version it is, both as unchecked
 * strings; unlike most beans here it is not Serializable.
 */
package com.cyderen.sdk.audioclone.bean;

/**
 * 免责声明Bean
 */
public class DisclaimerBean {

    /**
     * 免责声明内容的URL
     */
    private String contentUrl;

    /**
     * 免责声明内容的版本
     */
    private String version;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
