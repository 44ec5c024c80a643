/*
 * Holds a set of access credentials and a target location: access key id and secret, a security
 * token with its expiration text, an endpoint, a bucket name and a status code. Unlike the other
 * response beans in this package it is not Serializable. Several fields start with a capital
 * letter while their setters take lower-case parameters, which is why those setters assign without
 * this.
 */
package com.welreria.vehicle.voice.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;

public class VoiceOssDataBean implements IKeepBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String endpoint;
    private String ossBucket; // 储存桶名称
    /**
     * Kept as unparsed text; nothing in this class compares it with the current time.
     */
    private String Expiration; // 过期时间
    private String SecurityToken; // 安全Token
    private String StatusCode;


    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getOssBucket() {
        return ossBucket;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setOssBucket(String ossBucket) {
        this.ossBucket = ossBucket;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
