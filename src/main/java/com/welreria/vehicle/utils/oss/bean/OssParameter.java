/*
 * Holds the credentials and target location that OssUploadUtils.init receives: status code, access
 * key id and secret, security token, expiration, bucket, domain and endpoint. OssClient gets one
 * either from the CookieManager cache or by mapping an api response through a Request's
 * transformation. It is a plain bean with getters and setters, plus an equals that compares every
 * field.
 */
package com.welreria.vehicle.utils.oss.bean;

import com.welreria.vehicle.base.IKeepBean;

import java.util.Objects;

public class OssParameter implements IKeepBean {

    /**
     * No field is parsed or validated here. Expiration stays the raw string it was set to, and any
     * field may be null.
     */
    private String StatusCode;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;
    private String bucketName;
    private String domainName;
    private String endpoint;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another OssParameter is compared field by field; a subclass instance also passes
        // this instanceof check.
        if (obj instanceof OssParameter) {
            OssParameter ossParameter = (OssParameter) obj;

            // Objects.equals treats two nulls as equal. Two instances that match on everything but
            // endpoint, one null and one set, are not equal, while two fresh instances with every
            // field null are equal.
            return Objects.equals(this.StatusCode, ossParameter.StatusCode)
                    && Objects.equals(this.AccessKeyId, ossParameter.AccessKeyId)
                    && Objects.equals(this.AccessKeySecret, ossParameter.AccessKeySecret)
                    && Objects.equals(this.SecurityToken, ossParameter.SecurityToken)
                    && Objects.equals(this.Expiration, ossParameter.Expiration)
                    && Objects.equals(this.bucketName, ossParameter.bucketName)
                    && Objects.equals(this.domainName, ossParameter.domainName)
                    && Objects.equals(this.endpoint, ossParameter.endpoint);
        }
        // For any other object, or for null, this falls back to Object.equals, which is identity,
        // so the result is false.
        return super.equals(obj);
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
