/*
 * Mutable holder for a disclaimer's content URL and version string, exposed through plain getters
 * and setters.
 */
package com.cyderen.sdk.core.beans;

public class DisclaimerBean {
    private String contentUrl;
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
