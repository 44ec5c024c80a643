/*
 * Mutable holder for temporary OSS credentials (status code, key id, secret, security token,
 * expiration) plus the bucket, endpoint and domain name a transfer targets. OssClient caches
 * instances per cookie name and hands them to the transfer setup. equals treats two instances as
 * the same value when all eight fields match.
 */
package com.obnonex.ossv2.bean;

import java.util.Objects;

/**
 * des   获取OSS凭证参数实体类
 */
public class OssParameter{

    /**
     * The five capitalized fields hold the credential values, all kept as strings, the expiration
     * included.
     */
    private String StatusCode;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    /**
     * Where the transfer goes: the bucket, the service endpoint and a domain name, stored apart
     * from the credentials.
     */
    private String bucketName;
    private String endpoint;
    private String domainName;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }



    @Override
    public boolean equals(Object obj) {
        // Compares every field with Objects.equals, so null fields match each other, and two
        // instances with all fields null are equal.
        if (obj instanceof OssParameter) {
            OssParameter amendValue = (OssParameter) obj;
            return (Objects.equals(this.StatusCode, amendValue.StatusCode)
                    && Objects.equals(this.AccessKeyId,amendValue.AccessKeyId)
                    && Objects.equals(this.AccessKeySecret,amendValue.AccessKeySecret)
                    && Objects.equals(this.SecurityToken, amendValue.SecurityToken)
                    && Objects.equals(this.Expiration, amendValue.Expiration)
                    && Objects.equals(this.bucketName, amendValue.bucketName)
                    && Objects.equals(this.domainName, amendValue.domainName)
                    && Objects.equals(this.endpoint, amendValue.endpoint)
            );

        }
        // Reached only when obj is null or not an OssParameter, so Object's identity check returns
        // false.
        return super.equals(obj);
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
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
