/*
 * Holds the credentials and target location that OssClient caches per cookie name and passes to
 * OssUploadUtils.init. Value equality covers all eight fields.
 */
package com.alnetor.lib.oss.bean;

import java.util.Objects;

/**
 * OSS认证bean
 */
public class  OssParameter {

    /**
     * These are plain String fields with no validation or parsing, and any of them may be null.
     */
    private String StatusCode;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    /**
     * Kept as the raw string; nothing in this class compares it to the clock.
     */
    private String Expiration;
    /**
     * bucketName, domainName and endpoint take part in equals just like the credential fields, so
     * a change of target alone makes two instances unequal.
     */
    private String bucketName;
    private String domainName;
    private String endpoint;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * Two instances are equal when all eight fields match, compared null-safely with
     * Objects.equals, so two all-null instances are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OssParameter) {
            OssParameter ossParameter = (OssParameter) obj;
            return Objects.equals(this.StatusCode, ossParameter.StatusCode) &&
                    Objects.equals(this.AccessKeyId, ossParameter.AccessKeyId) &&
                    Objects.equals(this.AccessKeySecret, ossParameter.AccessKeySecret) &&
                    Objects.equals(this.SecurityToken, ossParameter.SecurityToken) &&
                    Objects.equals(this.Expiration, ossParameter.Expiration) &&
                    Objects.equals(this.bucketName, ossParameter.bucketName) &&
                    Objects.equals(this.domainName, ossParameter.domainName) &&
                    Objects.equals(this.endpoint, ossParameter.endpoint);
        } else {
            // Object.equals compares identity, and obj is not an OssParameter here (it may be
            // null), so this returns false.
            return super.equals(obj);
        }
    }

    public String getStatusCode() {
        return StatusCode;
    }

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

    /**
     * Any string is accepted; no format is enforced.
     */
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
