/*
 * Carries the settings a file upload needs: a status code, an access key id and secret, a security
 * token with its expiration, and the target bucket name and endpoint. Every value is a String with
 * a plain getter and setter. Nothing checks or parses them, so the expiration keeps whatever text
 * the source supplied.
 */
package com.rm.module.feedback.bean.bo;

public class FeedbackOssDataBo {
    private String StatusCode;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    private String bucketName;
    private String endpoint;

    public String getStatusCode() {
        return StatusCode;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare assignment writes the
     * field; the setters of the other capitalised fields rely on the same rule.
     */
    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
